/*
 * Tests the chat's markdown parsing as pure functions, without rendering. MarkdownText.parseBlocks
 * turns a whole message into a list of blocks, compared by equality. parseInlineMarkdown turns one
 * span of text into an annotated string whose markers are removed and whose styles and links are
 * checked by position. buildMentionText builds the mention prefix.
 */
package app.chat2

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import org.junit.Assert.assertEquals
import org.junit.Test

/** The chat's markdown: blocks (MarkdownText.parseBlocks) and inline styles (parseInlineMarkdown). */
class MarkdownTest {
    @Test
    fun blocksAreSplitByLineAndKind() {
        // One message holds every block kind: a "\r\n" line break must split like "\n", and a
        // blank line ends the paragraph.
        val src = "# 周报\r\n本周完成\n三项工作\n\n1. 选址\n  - 对比租金\n---\n> 引用一\n> 引用二\n```\nval x = 1\n```\n|门店|营业额|\n|---|:---:|\n| 旗舰店 | 1.2万 |\n尾声"
        assertEquals(
            listOf(
                MarkdownBlock.HeadingBlock(1, "周报"),
                MarkdownBlock.ParagraphBlock("本周完成\n三项工作"),
                MarkdownBlock.ItemBlock("1.", 0, "选址"),
                MarkdownBlock.ItemBlock("", 2, "对比租金"),
                MarkdownBlock.RuleBlock.INSTANCE,
                MarkdownBlock.QuoteBlock("引用一\n引用二"),
                MarkdownBlock.CodeBlock("val x = 1"),
                MarkdownBlock.TableBlock(listOf("门店", "营业额"), listOf(listOf("旗舰店", "1.2万"))),
                MarkdownBlock.ParagraphBlock("尾声"),
            ),
            MarkdownText.parseBlocks(src),
        )
    }

    @Test
    fun aParagraphEndsWhereAnotherBlockStarts() {
        assertEquals(
            listOf(MarkdownBlock.ParagraphBlock("先说明"), MarkdownBlock.HeadingBlock(2, "再标题"), MarkdownBlock.ItemBlock("", 0, "条目")),
            MarkdownText.parseBlocks("先说明\n## 再标题\n* 条目"),
        )
        // "#标题" without a space and "--" are plain text
        assertEquals(listOf(MarkdownBlock.ParagraphBlock("#话题\n--")), MarkdownText.parseBlocks("#话题\n--"))
    }

    @Test
    fun inlineMarkersBecomeStyles() {
        val text = MarkdownText.parseInlineMarkdown("**加粗** *斜体* ~~删除~~ `代码` [门店](https://example.com/shop)")
        assertEquals("加粗 斜体 删除 代码 门店", text.text)
        // Picks the styles of every span that covers the first character of the word; .single()
        // then asserts that exactly one style applies there.
        fun styleOf(word: String) = text.spanStyles.filter { text.text.indexOf(word) in it.start until it.end }.map { it.item }
        assertEquals(FontWeight.Bold, styleOf("加粗").single().fontWeight)
        assertEquals(FontStyle.Italic, styleOf("斜体").single().fontStyle)
        assertEquals(TextDecoration.LineThrough, styleOf("删除").single().textDecoration)
        assertEquals(androidx.compose.ui.text.font.FontFamily.Monospace, styleOf("代码").single().fontFamily)
        // Exactly one link annotation may exist, and it must cover only the label 门店, not its
        // brackets or URL.
        val link = text.getLinkAnnotations(0, text.length).single()
        assertEquals("https://example.com/shop", (link.item as LinkAnnotation.Url).url)
        assertEquals("门店", text.text.substring(link.start, link.end))
    }

    @Test
    fun unclosedMarkersAndBracketsStayText() {
        // Brackets holding no URL, "**" with no partner and a lone "*" are left as typed, markers
        // included.
        assertEquals("数组[0] 和 [说明] 与 **未闭合 与 *", MarkdownText.parseInlineMarkdown("数组[0] 和 [说明] 与 **未闭合 与 *").text)
    }

    @Test
    fun mentionsArePrefixedOnce() {
        // Each name gets one "@" and a trailing space, so two names give "@小李 @所有人 ".
        assertEquals("@小李 @所有人 ", MarkdownText.buildMentionText(listOf("小李", "所有人")).text)
    }
}
