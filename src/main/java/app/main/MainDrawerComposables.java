package app.main;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds the four drawer composable lambdas, each built by V.c_2.b from a content singleton with
 * the same key that the content passes to N.p_2.Q. The fields are public and non-final, so the
 * getters return whatever is currently assigned.
 */
public final class MainDrawerComposables {
    public static final MainDrawerComposables INSTANCE = new MainDrawerComposables();

    public static Function3 gotItButton = V.c_2.b(-1907890778, false, GotItButtonContent.INSTANCE);

    public static Function2 desktopDownloadLabel = V.c_2.b(1821011199, false, DesktopDownloadLabelContent.INSTANCE);

    /**
     * Also embedded inside QrCopyNoticeContent through getVersionLabel, besides any direct use.
     */
    public static Function2 versionLabel = V.c_2.b(813483621, false, VersionLabelContent.INSTANCE);

    public static Function2 qrCopyNotice = V.c_2.b(1069462046, false, QrCopyNoticeContent.INSTANCE);

    public final Function3 getGotItButton() {
        return gotItButton;
    }

    public final Function2 getDesktopDownloadLabel() {
        return desktopDownloadLabel;
    }

    public final Function2 getVersionLabel() {
        return versionLabel;
    }

    public final Function2 getQrCopyNotice() {
        return qrCopyNotice;
    }
}
