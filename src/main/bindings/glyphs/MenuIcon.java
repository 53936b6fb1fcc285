package glyphs;

import androidx.compose.ui.graphics.vector.ImageVector;

/** Readable stand-in spelling of the 菜单栏管理 icon getter ({@link I.s0_2}). */
public final class MenuIcon {
    private MenuIcon() {
    }

    public static ImageVector of(H.a_2 icons) {
        return I.s0_2.a(icons);
    }
}
