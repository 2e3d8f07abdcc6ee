/*
 * Supplies an AuthRepository from ServiceModule.provideAuthRepository, which takes no arguments,
 * so the module reference is the only state. Each get() goes back to the module through the static
 * provideRepository and retains nothing.
 */
package app.di;

import app.bike.AuthRepository;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class RepositoryFactory implements Factory<AuthRepository> {
    private final ServiceModule module;

    public RepositoryFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static RepositoryFactory create(ServiceModule serviceModule) {
        return new RepositoryFactory(serviceModule);
    }

    public static AuthRepository provideRepository(ServiceModule serviceModule) {
        return Preconditions.checkProvided(serviceModule.provideAuthRepository());
    }

    @Override
    public AuthRepository get() {
        return provideRepository(this.module);
    }
}
