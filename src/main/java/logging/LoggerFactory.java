package logging;

/**
 * Gives each class its Logger, tagged with the class's simple name.
 */
public final class LoggerFactory {
    public static final LoggerFactory INSTANCE = new LoggerFactory();
    public static final LoggerFactory Companion = INSTANCE;

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> owner) {
        return new Logger(owner.getSimpleName());
    }
}
