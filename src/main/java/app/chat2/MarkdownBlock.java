/*
 * Represents parsed markdown as a closed family of block values: code, table, paragraph, heading,
 * list item, quote and horizontal rule, each a final nested subclass. Every subclass except
 * RuleBlock stores its fields at construction and defines equals and hashCode over all of them, so
 * two blocks with the same content are interchangeable as map keys or list entries. toString uses
 * short labels such as Code, Para and Hr rather than the class names, and those labels are what
 * printing a block shows.
 */
package app.chat2;

import T2.DefaultConstructorMarker;
import T2.Intrinsics;

import java.util.List;

public abstract class MarkdownBlock {
    /**
     * Subclasses call super(null), and the null argument selects this overload. It only forwards
     * to the no-argument constructor.
     */
    public MarkdownBlock(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public MarkdownBlock() {
    }

    public static final class CodeBlock extends MarkdownBlock {
        /**
         * Holds the code text exactly as passed; no trimming or fence handling happens in this
         * class.
         */
        public final String code;

        public CodeBlock(String code) {
            super(null);
            Intrinsics.h(code, "code");
            this.code = code;
        }

        public final String getCode() {
            return this.code;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CodeBlock)) {
                return false;
            }
            CodeBlock codeBlock = (CodeBlock) obj;
            if (!Intrinsics.c(this.code, codeBlock.code)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.code.hashCode();
        }

        @Override
        public String toString() {
            // Labels the block Code rather than CodeBlock, so printed output shows the short name.
            return "Code(code=" + this.code + ")";
        }
    }

    public static final class TableBlock extends MarkdownBlock {
        /**
         * header and rows are untyped Lists stored as passed. hashCode reads them on every call,
         * so mutating a list later changes this block's hash and equality.
         */
        public final List header;
        public final List rows;

        public TableBlock(List header, List rows) {
            super(null);
            Intrinsics.h(header, "header");
            Intrinsics.h(rows, "rows");
            this.header = header;
            this.rows = rows;
        }

        public final List getHeader() {
            return this.header;
        }

        public final List getRows() {
            return this.rows;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TableBlock)) {
                return false;
            }
            TableBlock tableBlock = (TableBlock) obj;
            // Header is compared before rows; both must match for two tables to be equal.
            if (!Intrinsics.c(this.header, tableBlock.header)) {
                return false;
            }
            if (!Intrinsics.c(this.rows, tableBlock.rows)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two list hashes as 31·header + rows; with hashes 5 and 7 the result is
            // 162.
            return (this.header.hashCode() * 31) + this.rows.hashCode();
        }

        @Override
        public String toString() {
            List header = this.header;
            List rows = this.rows;
            return "Table(header=" + header + ", rows=" + rows + ")";
        }
    }

    public static final class ParagraphBlock extends MarkdownBlock {
        public final String text;

        public ParagraphBlock(String text) {
            super(null);
            Intrinsics.h(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ParagraphBlock)) {
                return false;
            }
            ParagraphBlock paragraphBlock = (ParagraphBlock) obj;
            if (!Intrinsics.c(this.text, paragraphBlock.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A paragraph's identity rests only on its text, so two paragraphs with the same text
            // are equal wherever they sit.
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            return "Para(text=" + this.text + ")";
        }
    }

    public static final class HeadingBlock extends MarkdownBlock {
        /**
         * The constructor stores any int here; this class enforces no range, so callers decide
         * what levels mean.
         */
        public final int level;
        public final String text;

        public HeadingBlock(int level, String text) {
            super(null);
            Intrinsics.h(text, "text");
            this.level = level;
            this.text = text;
        }

        public final int getLevel() {
            return this.level;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeadingBlock)) {
                return false;
            }
            HeadingBlock headingBlock = (HeadingBlock) obj;
            if (this.level != headingBlock.level) {
                return false;
            }
            if (!Intrinsics.c(this.text, headingBlock.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode(level) is the level itself, so level 2 with text hash 10 gives 2·31
            // + 10 = 72.
            return (Integer.hashCode(this.level) * 31) + this.text.hashCode();
        }

        @Override
        public String toString() {
            int level = this.level;
            String text = this.text;
            // For level 2 and text Intro this prints Heading(level=2, text=Intro).
            return "Heading(level=" + level + ", text=" + text + ")";
        }
    }

    public static final class ItemBlock extends MarkdownBlock {
        public final String marker;
        public final int indent;
        public final String text;

        public ItemBlock(String marker, int indent, String text) {
            super(null);
            Intrinsics.h(marker, "marker");
            Intrinsics.h(text, "text");
            this.marker = marker;
            this.indent = indent;
            this.text = text;
        }

        public final int getIndent() {
            return this.indent;
        }

        public final String getMarker() {
            return this.marker;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ItemBlock)) {
                return false;
            }
            ItemBlock itemBlock = (ItemBlock) obj;
            // All three fields must match, so the same text at a different indent is a different
            // item.
            if (!Intrinsics.c(this.marker, itemBlock.marker)) {
                return false;
            }
            if (this.indent != itemBlock.indent) {
                return false;
            }
            if (!Intrinsics.c(this.text, itemBlock.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds marker, indent and text in field order. With a marker hash of 1, indent 2 and
            // a text hash of 3, this is (1·31 + 2)·31 + 3 = 1026.
            return (((this.marker.hashCode() * 31) + Integer.hashCode(this.indent)) * 31) + this.text.hashCode();
        }

        @Override
        public String toString() {
            String marker = this.marker;
            int indent = this.indent;
            String text = this.text;
            // For marker "-", indent 0 and text "x" this prints Item(marker=-, indent=0, text=x).
            return "Item(marker=" + marker + ", indent=" + indent + ", text=" + text + ")";
        }
    }

    public static final class QuoteBlock extends MarkdownBlock {
        public final String text;

        public QuoteBlock(String text) {
            super(null);
            Intrinsics.h(text, "text");
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuoteBlock)) {
                return false;
            }
            QuoteBlock quoteBlock = (QuoteBlock) obj;
            if (!Intrinsics.c(this.text, quoteBlock.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Quote equality and hash use only the text, as ParagraphBlock does, but the
            // instanceof checks keep a quote and a paragraph from ever being equal.
            return this.text.hashCode();
        }

        @Override
        public String toString() {
            return "Quote(text=" + this.text + ")";
        }
    }

    public static final class RuleBlock extends MarkdownBlock {
        /**
         * Shared instance for the rule block, which carries no data.
         */
        public static final RuleBlock INSTANCE = new RuleBlock();

        /**
         * The constructor stays public, so other instances can exist; equals and hashCode treat
         * all of them as one value.
         */
        public RuleBlock() {
            super(null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RuleBlock)) {
                return false;
            }
            // Any RuleBlock equals any other, which matches the constant hash below.
            return true;
        }

        @Override
        public int hashCode() {
            // Constant because the block has no fields to hash; it must stay the same for every
            // instance.
            return -550598935;
        }

        @Override
        public String toString() {
            return "Hr";
        }
    }
}
