/*
 * Builds the JavaScript the reader runs in its WebView. String values from Kotlin enter through
 * gson.toJson, so ids, xPaths and lists become JS literals with their quotes escaped. Most scripts
 * are prefixed with HELPERS, which defines pageOf, nodeAt, xPathOf and drawQuote. A page is one
 * column of PAGING_CSS, so page times window.innerWidth is the scrollLeft that shows it.
 */
package com.melsavia.empikebookreader.computation

import com.google.gson.Gson
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.velvaren.empikapp.util.HtmlManager
import com.melsavia.empikebookreader.model.StyleModel

class JavascriptProvider(
    private val gson: Gson,
) : IJavascriptProvider {

    /**
     * Creates the reader-style element once and then only rewrites its text, so repeated calls
     * replace the CSS instead of stacking it.
     */
    override fun computeScript(styleModel: StyleModel, reload: Boolean): String = """
        (function(){var s=document.getElementById('reader-style');
        if(!s){s=document.createElement('style');s.id='reader-style';(document.head||document.documentElement).appendChild(s);}
        s.textContent=${gson.toJson(PAGING_CSS + "/*STYLE_START*/" + HtmlManager.buildStyleCss(styleModel) + "/*STYLE_END*/")};
        return true;})()
    """.trimIndent()

    /**
     * Page count from the column layout: scrollWidth 3240 over innerWidth 1080 gives 3, and an
     * empty section still counts as 1.
     */
    override fun docTypeScript(): String = "$HELPERS;Math.max(1,Math.round(document.body.scrollWidth/window.innerWidth))"

    override fun anchorsScript(anchors: List<String>): String =
        "$HELPERS;(function(ids){var m={};ids.forEach(function(id){var e=document.getElementById(id);if(e)m[id]=pageOf(e);});return {map:m};})(${gson.toJson(anchors)})"

    override fun bookmarkTagsScript(bookmarks: List<BookmarkTagToXPathModel>): String =
        "$HELPERS;(function(list){var m={};list.forEach(function(b){var e=nodeAt(b.xPath);if(e){b.actualPageInChapter=pageOf(e);m[b.bookmarkId]=b;}});return {map:m};})(${gson.toJson(bookmarks)})"

    override fun quoteSelectionsScript(quoteSelections: List<String>): String =
        "$HELPERS;(function(list){list.forEach(function(q){drawQuote(JSON.parse(q));});return document.documentElement.outerHTML;})(${gson.toJson(quoteSelections)})"

    /**
     * Only the first span of each quote in document order counts, and the page is 1-based here: a
     * span in column 2 gives 3.
     */
    override fun contentStatusScript(): String =
        "$HELPERS;(function(){var m={};document.querySelectorAll('span.reader-quote').forEach(function(e){var id=e.getAttribute('data-quote-id');if(!(id in m))m[id]=pageOf(e)+1;});return {map:m};})()"

    /**
     * Page 2 on a 1080-wide screen scrolls to 2160; the script's value is the page itself.
     */
    override fun pageScript(page: Int): String = "document.scrollingElement.scrollLeft=$page*window.innerWidth;$page"

    override fun anchorPageScript(anchorId: String): String =
        "$HELPERS;(function(e){var p=e?pageOf(e):0;document.scrollingElement.scrollLeft=p*window.innerWidth;return p;})(document.getElementById(${gson.toJson(anchorId)}))"

    /**
     * An unresolved xPath returns 0 without scrolling. The query is matched case-insensitively in
     * innerHTML, and only its first match is wrapped in mark, only in elements without child
     * elements.
     */
    override fun highlightScript(xPath: String, query: String?): String =
        "$HELPERS;(function(e,q){if(!e)return 0;if(q){var i=e.innerHTML.toLowerCase().indexOf(q.toLowerCase());" +
            "if(i>=0&&e.children.length==0)e.innerHTML=e.innerHTML.substring(0,i)+'<mark>'+e.innerHTML.substr(i,q.length)+'</mark>'+e.innerHTML.substring(i+q.length);}" +
            "var p=pageOf(e);document.scrollingElement.scrollLeft=p*window.innerWidth;return p;})(nodeAt(${gson.toJson(xPath)}),${gson.toJson(query)})"

    /**
     * Returns null with no selection or a collapsed one; otherwise records both ends as xPath plus
     * offset, draws the highlight and clears the selection.
     */
    override fun selectionScript(quoteTagId: String): String =
        "$HELPERS;(function(id){var s=window.getSelection();if(!s||s.rangeCount==0||s.isCollapsed)return null;var r=s.getRangeAt(0);" +
            "var q={quoteTagId:id,selectedText:s.toString(),startXPath:xPathOf(r.startContainer),startOffset:r.startOffset,endXPath:xPathOf(r.endContainer),endOffset:r.endOffset};" +
            "drawQuote(q);s.removeAllRanges();return q;})(${gson.toJson(quoteTagId)})"

    /**
     * Unwraps each matching span by moving its children in front of it, so the text stays in
     * place.
     */
    override fun removeQuotesScript(quoteIds: List<String>): String =
        "(function(ids){document.querySelectorAll('span.reader-quote').forEach(function(e){if(ids.indexOf(e.getAttribute('data-quote-id'))>=0){" +
            "while(e.firstChild)e.parentNode.insertBefore(e.firstChild,e);e.parentNode.removeChild(e);}});return document.documentElement.outerHTML;})(${gson.toJson(quoteIds)})"

    /**
     * The first leaf element in document order with a nonzero width and its left edge in [0,
     * innerWidth) marks the visible page; with none, xPath is empty.
     */
    override fun bookmarkTagScript(): String =
        "$HELPERS;(function(){var x=document.scrollingElement.scrollLeft;var all=document.body.getElementsByTagName('*');" +
            "for(var i=0;i<all.length;i++){var r=all[i].getBoundingClientRect();if(all[i].children.length==0&&r.left>=0&&r.left<window.innerWidth&&r.width>0)" +
            "return {isTagBefore:true,xPath:xPathOf(all[i])};}return {isTagBefore:false,xPath:''};})()"

    override fun clearSelectionScript(): String = "window.getSelection().removeAllRanges();true"

    override fun htmlScript(): String = "document.documentElement.outerHTML"

    /**
     * In HELPERS, xPathOf counts same-named earlier siblings for a 1-based index and stops at
     * body; nodeAt gives null for a bad path; drawQuote skips unresolved ends and ignores range
     * errors.
     */
    companion object {
        /**
         * Body is one screen high and split into gapless columns one screen wide, so the section
         * runs sideways; html hides overflow, so pages change only through scrollLeft.
         */
        private const val PAGING_CSS =
            "html{height:100%;overflow:hidden;}body{margin:0;height:100vh;-webkit-column-width:100vw;column-width:100vw;" +
                "-webkit-column-gap:0;column-gap:0;column-fill:auto;}body>*{padding-left:16px;padding-right:16px;box-sizing:border-box;}" +
                "img{max-width:100%;max-height:90vh;}span.reader-quote{background-color:#ffe58a;}"

        // Page of an element: its column, counted from the start of the section.
        private const val HELPERS =
            "function pageOf(e){return Math.floor((e.getBoundingClientRect().left+document.scrollingElement.scrollLeft)/window.innerWidth);}" +
                "function nodeAt(x){try{return document.evaluate(x,document,null,XPathResult.FIRST_ORDERED_NODE_TYPE,null).singleNodeValue;}catch(err){return null;}}" +
                "function xPathOf(n){if(n==document.body)return '/html/body';if(!n.parentNode)return '';var i=1,s=n.previousSibling;" +
                "while(s){if(s.nodeName==n.nodeName)i++;s=s.previousSibling;}" +
                "var name=n.nodeType==3?'text()':n.nodeName.toLowerCase();return xPathOf(n.parentNode)+'/'+name+'['+i+']';}" +
                "function drawQuote(q){var a=nodeAt(q.startXPath),b=nodeAt(q.endXPath);if(!a||!b)return;try{var r=document.createRange();" +
                "r.setStart(a,q.startOffset);r.setEnd(b,q.endOffset);var s=document.createElement('span');s.className='reader-quote';" +
                "s.setAttribute('data-quote-id',q.quoteTagId);s.appendChild(r.extractContents());r.insertNode(s);}catch(err){}}"
    }
}
