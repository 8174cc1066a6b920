package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's caption style builder (not served). */
public final class TextFormatBuilder {
    private TextFormat.Font font = TextFormat.Font.DEFAULT;
    private TextFormat.Color fontColor = TextFormat.Color.DEFAULT;
    private TextFormat.Color backgroundColor = TextFormat.Color.DEFAULT;
    private TextFormat.Color edgeColor = TextFormat.Color.DEFAULT;
    private TextFormat.Size size = TextFormat.Size.DEFAULT;
    private TextFormat.FontEdge fontEdge = TextFormat.FontEdge.DEFAULT;
    private int backgroundOpacity = 100;

    public TextFormatBuilder setFont(TextFormat.Font font) { this.font = font; return this; }

    public TextFormatBuilder setFontColor(TextFormat.Color color) { this.fontColor = color; return this; }

    public TextFormatBuilder setBackgroundColor(TextFormat.Color color) { this.backgroundColor = color; return this; }

    public TextFormatBuilder setEdgeColor(TextFormat.Color color) { this.edgeColor = color; return this; }

    public TextFormatBuilder setSize(TextFormat.Size size) { this.size = size; return this; }

    public TextFormatBuilder setFontEdge(TextFormat.FontEdge fontEdge) { this.fontEdge = fontEdge; return this; }

    public TextFormatBuilder setBackgroundOpacity(int opacity) { this.backgroundOpacity = opacity; return this; }

    public TextFormat toTextFormat() {
        return new TextFormat(font, fontColor, backgroundColor, edgeColor, size, fontEdge, backgroundOpacity);
    }
}
