/*
 * Builds a QuestionFlowViewModel through the view-model module from the current BaseActivity and a
 * ViewModelFactory, each taken from a provider. get resolves both providers on each call and
 * defers to the static provide method, which keeps the module call and its null check in one
 * place.
 */
package app.di;

import app.coupon.QuestionFlowViewModel;
import inject.provider.Factory;
import inject.provider.Preconditions;
import dk.privifen.mobile.ui.BaseActivity;
import javax.inject.Provider;

public final class ValidationStateFactory implements Factory<QuestionFlowViewModel> {
  private final ViewModelModule module;

  private final Provider<BaseActivity> uiProvider;

  private final Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider;

  public ValidationStateFactory(ViewModelModule module, Provider<BaseActivity> uiProvider,
      Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    this.module = module;
    this.uiProvider = uiProvider;
    this.argsProvider = argsProvider;
  }

  public static ValidationStateFactory create(ViewModelModule module,
      Provider<BaseActivity> uiProvider, Provider<ViewModelFactoryProvider.ViewModelFactory> argsProvider) {
    return new ValidationStateFactory(module, uiProvider, argsProvider);
  }

  public static QuestionFlowViewModel provideQuestionFlowViewModel(ViewModelModule module,
      BaseActivity ui, ViewModelFactoryProvider.ViewModelFactory args) {
    // checkNotNullFromProvides makes sure the module did not return null for
    // provideQuestionFlowViewModel.
    return Preconditions.checkNotNullFromProvides(module.provideQuestionFlowViewModel(ui, args));
  }

  @Override
  public QuestionFlowViewModel get() {
    // No instance is kept, so each call gets whatever the module builds for the current pair of
    // inputs.
    return provideQuestionFlowViewModel(module, uiProvider.get(), argsProvider.get());
  }
}
