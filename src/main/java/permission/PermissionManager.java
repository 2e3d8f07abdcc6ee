package permission;

/**
 * Injected into every screen by ActivityFieldInjector; the screens call nothing on it yet.
 */
public final class PermissionManager {
}
