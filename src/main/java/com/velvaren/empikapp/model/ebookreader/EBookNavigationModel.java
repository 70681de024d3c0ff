/*
 * Holds the paging state of one chapter of a book: its href, base URL and content, page positions,
 * position and display flags, and maps from anchor, bookmark and quote ids to page numbers.
 * Callers fill it through setters as pages are computed, and the map setters merge into the
 * existing maps instead of replacing them. updateBookmarksList and toUsersQuoteModel turn that
 * state into refreshed bookmark texts and new quote records. Instances travel as an Android
 * Parcelable, so writeToParcel and the Parcel constructor must keep one shared field order.
 */
package com.velvaren.empikapp.model.ebookreader;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.extension.CommonExtensionsKt;
import com.velvaren.empikapp.model.bookmarks.BookmarkModel;
import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel;
import com.velvaren.empikapp.model.common.BookModel;
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel;
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel;
import com.velvaren.empikapp.model.highlights.UsersQuoteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EBookNavigationModel implements Parcelable {
    /**
     * Android uses this factory to rebuild instances: createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<EBookNavigationModel> CREATOR = new Creator<EBookNavigationModel>() {
        @Override
        public EBookNavigationModel createFromParcel(final Parcel in) {
            return new EBookNavigationModel(in);
        }

        @Override
        public EBookNavigationModel[] newArray(final int size) {
            return new EBookNavigationModel[size];
        }
    };
    /**
     * Final, and in this class filled only by appending in the Parcel constructor, so the getter
     * hands out this same live list.
     */
    private final List<String> anchorsList = new ArrayList<>();
    private String href;
    private String baseUrl;
    private String content;
    private boolean freeSample;
    /**
     * All page numbers and the page count start at 0 and change only through their setters or the
     * Parcel constructor.
     */
    private int firstPageInChapter;
    private int actualPageInChapter;
    private int lastPageInChapter;
    private int firstChapterPageNumberInBook;
    private int actualPageInBook;
    private int lastChapterPageNumberInBook;
    private int pageCount;
    private int order;
    /**
     * Position flags default to false and are plain values set by callers, not derived here from
     * order or page numbers.
     */
    private boolean isFirstChapterInBook;
    private boolean isLastChapterInBook;
    private boolean singlePaged;
    private boolean isCurrentlyShowed;
    /**
     * Starts as a LinkedHashMap, which iterates in insertion order. The Parcel constructor swaps
     * in a HashMap, as it does for the bookmark and quote maps, so that order holds only until the
     * object is rebuilt from a Parcel.
     */
    private Map<String, Integer> anchorIdToPageNumberMap = new LinkedHashMap<>();
    /**
     * updateBookmarksList changes the bookmark objects held in this list in place.
     */
    private List<BookmarkModel> bookmarks = new ArrayList<>();
    private Map<String, Integer> bookmarkToPageMap = new LinkedHashMap<>();
    private List<UserQuoteReconstructModel> quoteSelectionsList = new ArrayList<>();
    private Map<String, Integer> quoteToPageMap = new LinkedHashMap<>();
    private boolean computed;
    private boolean highlighted;
    private String xPath;
    private String query;

    /**
     * Sets only these four fields: page numbers start at 0, the other flags at false, the lists
     * and maps empty, and xPath and query null.
     */
    public EBookNavigationModel(final String href, final String baseUrl, final String content, boolean freeSample) {
        this.href = href;
        this.baseUrl = baseUrl;
        this.content = content;
        this.freeSample = freeSample;
    }

    /**
     * Scans the list in order and returns the first record whose bookmark id equals the given one,
     * or null if none matches. With duplicate ids, the earlier entry wins.
     */
    private BookmarkTagToXPathModel getXPathModelFromMap(String bookmarkId, List<BookmarkTagToXPathModel> xpathsList) {
        for (BookmarkTagToXPathModel xpathItem : xpathsList) {
            if (xpathItem.getBookmarkId().equals(bookmarkId)) {
                return xpathItem;
            }
        }
        return null;
    }

    public int getActualPageInBook() {
        return actualPageInBook;
    }

    public int getActualPageInChapter() {
        return actualPageInChapter;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter this model and what gets
     * written to a Parcel.
     */
    public Map<String, Integer> getAnchorIdToPageNumberMap() {
        return anchorIdToPageNumberMap;
    }

    public List<String> getAnchorsList() {
        return anchorsList;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, Integer> getBookmarkToPageMap() {
        return bookmarkToPageMap;
    }

    public List<BookmarkModel> getBookmarksList() {
        return bookmarks;
    }

    public String getContent() {
        return content;
    }

    public int getFirstChapterPageNumberInBook() {
        return firstChapterPageNumberInBook;
    }

    public int getFirstPageInChapter() {
        return firstPageInChapter;
    }

    public String getHref() {
        return href;
    }

    public int getLastChapterPageNumberInBook() {
        return lastChapterPageNumberInBook;
    }

    public int getLastPageInChapter() {
        return lastPageInChapter;
    }

    public int getOrder() {
        return order;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Returns the stored page, or null when the id is absent. An id mapped to a null value also
     * yields null. Example: with {"c2": 14}, "c2" gives 14 and "c3" gives null.
     */
    public Integer getPageOfAnchor(final String anchorId) {
        return anchorIdToPageNumberMap.containsKey(anchorId)
                ? anchorIdToPageNumberMap.get(anchorId)
                : null;
    }

    /**
     * Uses the same lookup rule as getPageOfAnchor, applied to the bookmark map.
     */
    public Integer getPageOfBookmark(final String bookmarkId) {
        return bookmarkToPageMap.containsKey(bookmarkId)
                ? bookmarkToPageMap.get(bookmarkId)
                : null;
    }

    public String getQuery() {
        return query;
    }

    public List<UserQuoteReconstructModel> getQuoteSelectionsList() {
        return quoteSelectionsList;
    }

    public Map<String, Integer> getQuoteToPageMap() {
        return quoteToPageMap;
    }

    public String getXPath() {
        return xPath;
    }

    public boolean isComputed() {
        return computed;
    }

    public boolean isCurrentlyShowed() {
        return isCurrentlyShowed;
    }

    public boolean isFirstChapterInBook() {
        return isFirstChapterInBook;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isLastChapterInBook() {
        return isLastChapterInBook;
    }

    public boolean isSinglePaged() {
        return singlePaged;
    }

    public void setActualPageInBook(final int actualPageInBook) {
        this.actualPageInBook = actualPageInBook;
    }

    public void setActualPageInChapter(final int actualPageInChapter) {
        this.actualPageInChapter = actualPageInChapter;
    }

    /**
     * Merges rather than replaces: keys in the argument overwrite equal keys and other entries
     * stay. Example: {a:1, b:2} merged with {b:5} becomes {a:1, b:5}. A null argument makes putAll
     * throw NullPointerException.
     */
    public void setAnchorIdToPageNumberMap(final Map<String, Integer> anchorIdToPageNumberMap) {
        this.anchorIdToPageNumberMap.putAll(anchorIdToPageNumberMap);
    }

    public void setBookmarkToPageMap(final Map<String, Integer> bookmarkToPageMap) {
        this.bookmarkToPageMap.putAll(bookmarkToPageMap);
    }

    /**
     * Stores each record's page in chapter under its bookmark id, on top of the existing entries.
     * If the list repeats an id, the last record's page is kept.
     */
    public void setBookmarkToPageMapFrom(List<BookmarkTagToXPathModel> bookmarkTagToXPathModelList) {
        for (BookmarkTagToXPathModel model : bookmarkTagToXPathModelList) {
            this.bookmarkToPageMap.put(model.getBookmarkId(), model.getActualPageInChapter());
        }
    }

    public void setComputed(final boolean computed) {
        this.computed = computed;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setCurrentlyShowed(final boolean currentlyShowed) {
        isCurrentlyShowed = currentlyShowed;
    }

    public void setFirstChapterInBook(final boolean firstChapterInBook) {
        isFirstChapterInBook = firstChapterInBook;
    }

    public void setFirstChapterPageNumberInBook(final int firstChapterPageNumberInBook) {
        this.firstChapterPageNumberInBook = firstChapterPageNumberInBook;
    }

    public void setFirstPageInChapter(final int firstPageInChapter) {
        this.firstPageInChapter = firstPageInChapter;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setHref(final String href) {
        this.href = href;
    }

    public void setLastChapterInBook(final boolean lastChapterInBook) {
        isLastChapterInBook = lastChapterInBook;
    }

    public void setLastChapterPageNumberInBook(final int lastChapterPageNumberInBook) {
        this.lastChapterPageNumberInBook = lastChapterPageNumberInBook;
    }

    public void setLastPageInChapter(final int lastPageInChapter) {
        this.lastPageInChapter = lastPageInChapter;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public void setQuery(final String query) {
        this.query = query;
    }

    /**
     * Unlike the map setters, this keeps the caller's list object itself, so later changes to that
     * list show up here and in the Parcel.
     */
    public void setQuoteSelectionsList(List<UserQuoteReconstructModel> quoteSelectionsList) {
        this.quoteSelectionsList = quoteSelectionsList;
    }

    /**
     * Merges into the existing quote map, with the same overwrite rule as
     * setAnchorIdToPageNumberMap.
     */
    public void setQuoteToPageMap(final Map<String, Integer> quoteToPageMap) {
        this.quoteToPageMap.putAll(quoteToPageMap);
    }

    public void setSinglePaged(final boolean singlePaged) {
        this.singlePaged = singlePaged;
    }

    public void setXPath(final String xPath) {
        this.xPath = xPath;
    }

    /**
     * Builds a quote record from several sources: the book's product id, title and authors; the
     * tag and its normalized selected text; this chapter's href and current page positions; and
     * the user id. System.currentTimeMillis is read twice, for the timestamp and for the
     * page-and-date text, so the two values can differ slightly. Both model arguments are
     * dereferenced directly.
     */
    public UsersQuoteModel toUsersQuoteModel(final BookModel bookModel,
                                             final UserQuoteTagModel quoteTagModel,
                                             final String userId) {
        return new UsersQuoteModel(
                bookModel.getProductId(),
                quoteTagModel.getQuoteTagId(),
                href,
                CommonExtensionsKt.normalizeSelectedText(quoteTagModel.getSelectedText()),
                "",
                actualPageInChapter,
                actualPageInBook,
                System.currentTimeMillis(),
                userId,
                bookModel.getTitle(),
                bookModel.getAuthorsString(),
                UsersQuoteModel.getPageAndDateText(actualPageInBook, System.currentTimeMillis()),
                quoteTagModel
        );
    }

    /**
     * Update bookmarks list with new pages computed,
     * so actual page in chapter and page / chapters text can be refreshed
     * @param bookmarkTagToXPathModelList - list with new pages
     */
    public void updateBookmarksList (List<BookmarkTagToXPathModel> bookmarkTagToXPathModelList) {
        // For each stored bookmark, a matching record sets the new page in chapter. The state text
        // is rebuilt for every bookmark, matched or not, from its page in book and creation time.
        // Example: with bookmarks A and B and records [A→7], A gets chapter page 7 and both get
        // fresh text.
        for(BookmarkModel bookmark : bookmarks) {
            BookmarkTagToXPathModel xpath = getXPathModelFromMap(bookmark.getBookmarkId(), bookmarkTagToXPathModelList);
            if (xpath != null) {
                bookmark.setActualPageInChapter(xpath.getActualPageInChapter());
            }
            bookmark.setStateInfoText(UsersQuoteModel.getPageAndDateText(
                    bookmark.getActualPageInBook(),
                    bookmark.getCreationDateTime()
            ));
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. The Parcel constructor reads in exactly this
     * sequence, so adding, removing or moving a write needs the matching change there, or every
     * later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.href);
        dest.writeString(this.baseUrl);
        dest.writeString(this.content);
        dest.writeInt(this.firstPageInChapter);
        dest.writeInt(this.actualPageInChapter);
        dest.writeInt(this.lastPageInChapter);
        dest.writeInt(this.firstChapterPageNumberInBook);
        dest.writeInt(this.actualPageInBook);
        dest.writeInt(this.lastChapterPageNumberInBook);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.order);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isFirstChapterInBook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastChapterInBook ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.anchorsList);
        // Each map is written as its size followed by key and value pairs, so the reader knows how
        // many pairs to consume.
        dest.writeInt(this.anchorIdToPageNumberMap.size());
        for (Map.Entry<String, Integer> entry : this.anchorIdToPageNumberMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue tags the value with its type, which lets a null page number survive the
            // round trip.
            dest.writeValue(entry.getValue());
        }
        // freeSample is written here, after the anchor map, not beside the other constructor
        // fields, and the reader mirrors this position.
        dest.writeByte(this.freeSample ? (byte) 1 : (byte) 0);
        dest.writeByte(this.singlePaged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentlyShowed ? (byte) 1 : (byte) 0);
        // Each item is written through its own writeToParcel and rebuilt with
        // BookmarkModel.CREATOR on read. Quote selections work the same way with their CREATOR.
        dest.writeTypedList(this.bookmarks);
        dest.writeInt(this.bookmarkToPageMap.size());
        for (Map.Entry<String, Integer> entry : this.bookmarkToPageMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeTypedList(this.quoteSelectionsList);
        dest.writeInt(this.quoteToPageMap.size());
        for (Map.Entry<String, Integer> entry : this.quoteToPageMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeByte(this.computed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(this.xPath);
        dest.writeString(this.query);
    }

    /**
     * Rebuilds the object by reading the fields in the exact order writeToParcel wrote them. It is
     * reached through CREATOR or from subclasses.
     */
    protected EBookNavigationModel(Parcel in) {
        this.href = in.readString();
        this.baseUrl = in.readString();
        this.content = in.readString();
        this.firstPageInChapter = in.readInt();
        this.actualPageInChapter = in.readInt();
        this.lastPageInChapter = in.readInt();
        this.firstChapterPageNumberInBook = in.readInt();
        this.actualPageInBook = in.readInt();
        this.lastChapterPageNumberInBook = in.readInt();
        this.pageCount = in.readInt();
        this.order = in.readInt();
        this.isFirstChapterInBook = in.readByte() != 0;
        this.isLastChapterInBook = in.readByte() != 0;
        // anchorsList is final, so the strings read back are appended to its existing empty list
        // instead of being assigned.
        this.anchorsList.addAll(in.createStringArrayList());
        int anchorIdToPageNumberMapSize = in.readInt();
        // Replaces the initial LinkedHashMap with a HashMap presized to the pair count.
        this.anchorIdToPageNumberMap = new HashMap<String, Integer>(anchorIdToPageNumberMapSize);
        for (int i = 0; i < anchorIdToPageNumberMapSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.anchorIdToPageNumberMap.put(key, value);
        }
        this.freeSample = in.readByte() != 0;
        this.singlePaged = in.readByte() != 0;
        this.isCurrentlyShowed = in.readByte() != 0;
        // The bookmark and quote selection lists are replaced by new lists built with each element
        // type's CREATOR.
        this.bookmarks = in.createTypedArrayList(BookmarkModel.CREATOR);
        int bookmarkToPageMapSize = in.readInt();
        this.bookmarkToPageMap = new HashMap<String, Integer>(bookmarkToPageMapSize);
        for (int i = 0; i < bookmarkToPageMapSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.bookmarkToPageMap.put(key, value);
        }
        this.quoteSelectionsList = in.createTypedArrayList(UserQuoteReconstructModel.CREATOR);
        int quoteToPageMapSize = in.readInt();
        this.quoteToPageMap = new HashMap<String, Integer>(quoteToPageMapSize);
        for (int i = 0; i < quoteToPageMapSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.quoteToPageMap.put(key, value);
        }
        // The last two flags and two strings close the stream, matching their place at the end of
        // writeToParcel.
        this.computed = in.readByte() != 0;
        this.highlighted = in.readByte() != 0;
        this.xPath = in.readString();
        this.query = in.readString();
    }
}
