package sylatec.com.playerlibrary;

public final class BuildConfig {
}
