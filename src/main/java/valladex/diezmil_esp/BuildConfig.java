package valladex.diezmil_esp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
