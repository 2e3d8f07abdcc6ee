/*
 * Singleton holder of two provider functions: one pulls Resources from a Context, the other builds
 * an LpmRepository from those Resources.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import com.stripe.android.ui.core.forms.resources.LpmRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceModule {
  public static final ResourceModule INSTANCE = new ResourceModule();

  private ResourceModule() {
  }

  public final Resources getResources(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources resources = context.getResources();
    // Throws if the context returns null resources, so callers get a non-null value.
    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
    return resources;
  }

  public final LpmRepository createLocalizer(final Resources resources) {
    Intrinsics.checkNotNullParameter(resources, "resources");
    // The mask 2 and trailing null select Kotlin's default-argument constructor, so the second
    // parameter takes its declared default instead of the null passed here.
    LpmRepository.LpmRepositoryArguments config = new LpmRepository.LpmRepositoryArguments(resources, null, 2, null);

    return LpmRepository.Companion.getInstance(config);
  }
}
