package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's caption style (not served); built by TextFormatBuilder. */
public final class TextFormat {
    public enum Font { DEFAULT, MONOSPACED_WITH_SERIFS, PROPORTIONAL_WITH_SERIFS, MONOSPACED_WITHOUT_SERIFS, PROPORTIONAL_WITHOUT_SERIFS }

    public enum Color { DEFAULT, BLACK, GRAY, WHITE, RED, GREEN, BLUE, YELLOW, MAGENTA, CYAN }

    public enum Size { DEFAULT, SMALL, MEDIUM, LARGE }

    public enum FontEdge { DEFAULT, NONE, RAISED, DEPRESSED, UNIFORM, DROP_SHADOW_LEFT, DROP_SHADOW_RIGHT }

    private final Font font;
    private final Color fontColor;
    private final Color backgroundColor;
    private final Color edgeColor;
    private final Size size;
    private final FontEdge fontEdge;
    private final int backgroundOpacity;

    TextFormat(Font font, Color fontColor, Color backgroundColor, Color edgeColor, Size size, FontEdge fontEdge,
               int backgroundOpacity) {
        this.font = font;
        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        this.edgeColor = edgeColor;
        this.size = size;
        this.fontEdge = fontEdge;
        this.backgroundOpacity = backgroundOpacity;
    }

    public Font getFont() { return font; }

    public Color getFontColor() { return fontColor; }

    public Color getBackgroundColor() { return backgroundColor; }

    public Color getEdgeColor() { return edgeColor; }

    public Size getSize() { return size; }

    public FontEdge getFontEdge() { return fontEdge; }

    public int getBackgroundOpacity() { return backgroundOpacity; }
}
