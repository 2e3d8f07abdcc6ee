package app.di2;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton. The factories call INSTANCE rather than holding their own copy.
 */
public final class ResourceModule {
  public static final ResourceModule INSTANCE = new ResourceModule();

  private ResourceModule() {
  }

  public final Resources getResources(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
    return resources;
  }

  public final fq.a_2 createLocalizer(final Resources resources) {
    Intrinsics.checkNotNullParameter(resources, "resources");
    // Only resources is chosen here. The null, 2 and null arguments are passed as they stand.
    fq.a_2.c_2 config = new fq.a_2.c_2(resources, null, 2, null);

    return fq.a_2.g.a(config);
  }
}
