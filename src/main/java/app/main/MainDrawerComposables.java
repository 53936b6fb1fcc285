package app.main;

import S2.p_2;
import S2.q_2;

/**
 * Holds the drawer's fixed content as shared singletons. Each integer passed here matches the one
 * its content class passes in its trace call, so keep the pairs in step.
 */
public final class MainDrawerComposables {
    public static final MainDrawerComposables INSTANCE = new MainDrawerComposables();

    public static q_2 gotItButton = V.c_2.b(-1907890778, false, GotItButtonContent.INSTANCE);

    public static p_2 desktopDownloadLabel = V.c_2.b(1821011199, false, DesktopDownloadLabelContent.INSTANCE);

    public static p_2 versionLabel = V.c_2.b(813483621, false, VersionLabelContent.INSTANCE);

    public static p_2 qrCopyNotice = V.c_2.b(1069462046, false, QrCopyNoticeContent.INSTANCE);

    public final q_2 getGotItButton() {
        return gotItButton;
    }

    public final p_2 getDesktopDownloadLabel() {
        return desktopDownloadLabel;
    }

    public final p_2 getVersionLabel() {
        return versionLabel;
    }

    public final p_2 getQrCopyNotice() {
        return qrCopyNotice;
    }
}
