/*
 * Implements the app's Room database: it creates, checks and drops a fixed set of SQLite tables
 * and hands out one lazily built DAO per abstract getter. The helper built in createOpenHelper
 * drives the delegate. A new file gets createAllTables and then onCreate. An upgrade runs
 * onPreMigrate, the migration steps, onValidateSchema and onPostMigrate, and a destructive rebuild
 * runs dropAllTables and then createAllTables. Every open ends in onOpen, which stores the
 * connection and prepares the invalidation tracker. Table names, CREATE statements, expected
 * TableInfo objects and the tracker's table list must stay in step with each other and with the
 * entities named in the error messages.
 */
package com.velvaren.empikapp.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvaren.empikapp.data.dao.AccountDataDao;
import com.velvaren.empikapp.data.dao.AccountDataDao_Impl;
import com.velvaren.empikapp.data.dao.AudioBookSpeedDao;
import com.velvaren.empikapp.data.dao.AudioBookSpeedDao_Impl;
import com.velvaren.empikapp.data.dao.BlockedReviewDao;
import com.velvaren.empikapp.data.dao.BlockedReviewDao_Impl;
import com.velvaren.empikapp.data.dao.BlockedReviewerDao;
import com.velvaren.empikapp.data.dao.BlockedReviewerDao_Impl;
import com.velvaren.empikapp.data.dao.BookDao;
import com.velvaren.empikapp.data.dao.BookDao_Impl;
import com.velvaren.empikapp.data.dao.BookmarkToXpathDao;
import com.velvaren.empikapp.data.dao.BookmarkToXpathDao_Impl;
import com.velvaren.empikapp.data.dao.BookmarksDao;
import com.velvaren.empikapp.data.dao.BookmarksDao_Impl;
import com.velvaren.empikapp.data.dao.CategoryEnterDao;
import com.velvaren.empikapp.data.dao.CategoryEnterDao_Impl;
import com.velvaren.empikapp.data.dao.ChapterEntityDao;
import com.velvaren.empikapp.data.dao.ChapterEntityDao_Impl;
import com.velvaren.empikapp.data.dao.ComputationResultsDao;
import com.velvaren.empikapp.data.dao.ComputationResultsDao_Impl;
import com.velvaren.empikapp.data.dao.DefaultDao;
import com.velvaren.empikapp.data.dao.DefaultDao_Impl;
import com.velvaren.empikapp.data.dao.DownloadSettingsDao;
import com.velvaren.empikapp.data.dao.DownloadSettingsDao_Impl;
import com.velvaren.empikapp.data.dao.LastBookmarksSearchResultsDao;
import com.velvaren.empikapp.data.dao.LastBookmarksSearchResultsDao_Impl;
import com.velvaren.empikapp.data.dao.LastQuotesSearchResultsDao;
import com.velvaren.empikapp.data.dao.LastQuotesSearchResultsDao_Impl;
import com.velvaren.empikapp.data.dao.LastReaderSearchResultsDao;
import com.velvaren.empikapp.data.dao.LastReaderSearchResultsDao_Impl;
import com.velvaren.empikapp.data.dao.LastSearchPhrasesDao;
import com.velvaren.empikapp.data.dao.LastSearchPhrasesDao_Impl;
import com.velvaren.empikapp.data.dao.LastSearchResultsDao;
import com.velvaren.empikapp.data.dao.LastSearchResultsDao_Impl;
import com.velvaren.empikapp.data.dao.LibraryInformationDao;
import com.velvaren.empikapp.data.dao.LibraryInformationDao_Impl;
import com.velvaren.empikapp.data.dao.LibraryInformationSyncRequiredDao;
import com.velvaren.empikapp.data.dao.LibraryInformationSyncRequiredDao_Impl;
import com.velvaren.empikapp.data.dao.LibraryInformationSyncSetDao;
import com.velvaren.empikapp.data.dao.LibraryInformationSyncSetDao_Impl;
import com.velvaren.empikapp.data.dao.OfflineBookEntityDao;
import com.velvaren.empikapp.data.dao.OfflineBookEntityDao_Impl;
import com.velvaren.empikapp.data.dao.PlayQueueDao;
import com.velvaren.empikapp.data.dao.PlayQueueDao_Impl;
import com.velvaren.empikapp.data.dao.ProductRatingPopupShowedDao;
import com.velvaren.empikapp.data.dao.ProductRatingPopupShowedDao_Impl;
import com.velvaren.empikapp.data.dao.ReaderStateDao;
import com.velvaren.empikapp.data.dao.ReaderStateDao_Impl;
import com.velvaren.empikapp.data.dao.SkipButtonsSettingsDao;
import com.velvaren.empikapp.data.dao.SkipButtonsSettingsDao_Impl;
import com.velvaren.empikapp.data.dao.SkipSilenceDao;
import com.velvaren.empikapp.data.dao.SkipSilenceDao_Impl;
import com.velvaren.empikapp.data.dao.SubscriptionProductsConsumptionsDao;
import com.velvaren.empikapp.data.dao.SubscriptionProductsConsumptionsDao_Impl;
import com.velvaren.empikapp.data.dao.SubscriptionsDao;
import com.velvaren.empikapp.data.dao.SubscriptionsDao_Impl;
import com.velvaren.empikapp.data.dao.UsersQuotesDao;
import com.velvaren.empikapp.data.dao.UsersQuotesDao_Impl;
import com.velvaren.empikapp.data.dao.WishItemCoverDao;
import com.velvaren.empikapp.data.dao.WishItemCoverDao_Impl;
import com.velvaren.empikapp.view.filter.library.favouritechips.FilterChipSelectionDao;
import com.velvaren.empikapp.view.filter.library.favouritechips.FilterChipSelectionDao_Impl;
import com.norlenex.contestvoting.data.db.ContestVotingDao;
import com.norlenex.contestvoting.data.db.ContestVotingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class for AppDatabase, holding the schema at version 38 and one cached DAO per
 * getter. A new table has to appear in createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker alike, or the file, the check and the observers disagree.
 */
@SuppressWarnings("deprecation")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set by the first call of its getter while holding the lock
   * on this instance. volatile makes the finished object visible to threads that read it without
   * the lock, so no reader sees a half-built DAO.
   */
  private volatile LastSearchPhrasesDao _lastSearchPhrasesDao;

  /**
   * Same lazy pattern as every other field here; no code in this class resets a field once it is
   * set, so the instance lives as long as the database object.
   */
  private volatile SubscriptionProductsConsumptionsDao _subscriptionProductsConsumptionsDao;

  private volatile BookmarksDao _bookmarksDao;

  private volatile UsersQuotesDao _usersQuotesDao;

  private volatile ReaderStateDao _readerStateDao;

  private volatile SubscriptionsDao _subscriptionsDao;

  private volatile SkipButtonsSettingsDao _skipButtonsSettingsDao;

  private volatile ProductRatingPopupShowedDao _productRatingPopupShowedDao;

  private volatile DownloadSettingsDao _downloadSettingsDao;

  private volatile CategoryEnterDao _categoryEnterDao;

  private volatile AudioBookSpeedDao _audioBookSpeedDao;

  private volatile AccountDataDao _accountDataDao;

  private volatile ComputationResultsDao _computationResultsDao;

  private volatile BookmarkToXpathDao _bookmarkToXpathDao;

  private volatile WishItemCoverDao _wishItemCoverDao;

  private volatile SkipSilenceDao _skipSilenceDao;

  private volatile PlayQueueDao _playQueueDao;

  private volatile BlockedReviewerDao _blockedReviewerDao;

  private volatile BlockedReviewDao _blockedReviewDao;

  /**
   * Its interface comes from a package outside data.dao, but it is cached and created exactly like
   * the DAOs declared alongside the database.
   */
  private volatile FilterChipSelectionDao _filterChipSelectionDao;

  /**
   * Also declared outside data.dao; its table contestVote is still created, checked and observed
   * by this class.
   */
  private volatile ContestVotingDao _contestVotingDao;

  private volatile DefaultDao _defaultDao;

  private volatile BookDao _bookDao;

  private volatile OfflineBookEntityDao _offlineBookEntityDao;

  private volatile ChapterEntityDao _chapterEntityDao;

  private volatile LibraryInformationDao _libraryInformationDao;

  private volatile LibraryInformationSyncRequiredDao _libraryInformationSyncRequiredDao;

  private volatile LibraryInformationSyncSetDao _libraryInformationSyncSetDao;

  private volatile LastSearchResultsDao _lastSearchResultsDao;

  private volatile LastBookmarksSearchResultsDao _lastBookmarksSearchResultsDao;

  private volatile LastQuotesSearchResultsDao _lastQuotesSearchResultsDao;

  /**
   * The order of these fields has no effect, since each getter reads and writes only its own
   * field.
   */
  private volatile LastReaderSearchResultsDao _lastReaderSearchResultsDao;

  /**
   * Builds the SQLite open helper for the configured file. The schema delegate is wrapped in a
   * RoomOpenHelper callback, and the configuration's factory turns that into the helper through
   * which connections are opened. No connection is opened here; the delegate methods run when the
   * first connection is requested.
   */
  @NonNull
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 38 is the schema version compared with the version stored in the file to choose between
    // create, upgrade and plain open. Raising it without a migration path from the old version
    // makes opening fail unless the builder allows destructive rebuilds. The two strings after the
    // delegate are the identity hash and the legacy hash, and the first must equal the value
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(38) {
      // Runs on a new file or right after dropAllTables. Every statement uses IF NOT EXISTS, so
      // running it over tables that already exist leaves them and their rows alone. Types, NOT
      // NULL flags, defaults and primary key order here must agree exactly with onValidateSchema,
      // or the next check fails.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per user, because the key is userId alone. All ten columns are NOT NULL, so
        // every text field, including the URL and date columns, must be written as a value rather
        // than NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account_data` (`name` TEXT NOT NULL, `email` TEXT NOT NULL, `portalUserId` TEXT NOT NULL, `premiumAnnexationCanExtendSubscription` INTEGER NOT NULL, `premiumAnnexationDaysLeft` INTEGER NOT NULL, `premiumAnnexationWebViewFullUrl` TEXT NOT NULL, `premiumAnnexationFullUrl` TEXT NOT NULL, `isUserBlocked` INTEGER NOT NULL, `userBlockEndDate` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by (productId, userId), so a product appears once per user. Only productId,
        // formats, archived, productInAnySubscription and userId are NOT NULL; every other column,
        // rating stored as REAL among them, may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`productId` TEXT NOT NULL, `cover` TEXT, `title` TEXT, `discountValue` INTEGER, `novelty` INTEGER, `formats` TEXT NOT NULL, `bestseller` INTEGER, `premium` INTEGER, `premiumFree` INTEGER, `authors` TEXT, `lector` TEXT, `rating` REAL, `lineId` TEXT, `purchase` TEXT, `kidsContent` INTEGER, `isPodcast` INTEGER, `completed` INTEGER, `archived` INTEGER NOT NULL, `lastOpened` INTEGER, `fileFormat` TEXT, `freeSampleFormat` TEXT, `productInAnySubscription` INTEGER NOT NULL, `specialSubscriptionAvailabilities` TEXT, `userId` TEXT NOT NULL, `freeSampleUrl` TEXT, `freeSampleFileSize` INTEGER, PRIMARY KEY(`productId`, `userId`))");
        // Keyed by (bookmarkId, userId), with productId stored but outside the key. The row holds
        // both page columns and chapter-position columns. productTitle, authorsString, href and
        // bookmarkedTextNodeString are its only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_bookmarks` (`bookmarkId` TEXT NOT NULL, `productId` TEXT NOT NULL, `format` TEXT NOT NULL, `content` TEXT NOT NULL, `stateInfoText` TEXT NOT NULL, `creationDateTime` INTEGER NOT NULL, `productTitle` TEXT, `authorsString` TEXT, `relativeId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `href` TEXT, `actualPageInChapter` INTEGER NOT NULL, `actualPageInBook` INTEGER NOT NULL, `withTextNode` INTEGER NOT NULL, `tagBefore` INTEGER NOT NULL, `bookmarkedTextNodeString` TEXT, `textNodeOrder` INTEGER NOT NULL, `xPath` TEXT NOT NULL, `currentChapterNumber` INTEGER NOT NULL, `currentChapterPosition` INTEGER NOT NULL, `globalTrackPosition` INTEGER NOT NULL, `currentChapterTitle` TEXT NOT NULL, `totalTime` INTEGER NOT NULL, PRIMARY KEY(`bookmarkId`, `userId`))");
        // Keyed by (quoteId, userId) although productId is listed first; the order in the PRIMARY
        // KEY clause, not the column order, sets the key positions used in validation. All 17
        // columns are NOT NULL, the start and end xPath and offset pairs included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_quotes` (`productId` TEXT NOT NULL, `quoteId` TEXT NOT NULL, `href` TEXT NOT NULL, `quoteContent` TEXT NOT NULL, `noteContent` TEXT NOT NULL, `actualPageInChapter` INTEGER NOT NULL, `actualPageInBook` INTEGER NOT NULL, `creationDateTime` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `stateInfoText` TEXT NOT NULL, `userId` TEXT NOT NULL, `quoteTagId` TEXT NOT NULL, `selectedText` TEXT NOT NULL, `startXPath` TEXT NOT NULL, `startOffset` INTEGER NOT NULL, `endXPath` TEXT NOT NULL, `endOffset` INTEGER NOT NULL, PRIMARY KEY(`quoteId`, `userId`))");
        // Keyed by (productId, userId). kidsContent and bookFinishedViewShowed are its nullable
        // columns, so NULL there is a stored state distinct from zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_book` (`productId` TEXT NOT NULL, `purchaseDate` INTEGER NOT NULL, `subscriptionId` INTEGER NOT NULL, `state` TEXT NOT NULL, `kidsContent` INTEGER, `bookFinishedViewShowed` INTEGER, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // Three-column key (productId, chapterNumber, userId): one row per chapter number of a
        // product per user, so writing the same chapter number twice for one user meets the
        // existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_chapter` (`productId` TEXT NOT NULL, `chapterNumber` INTEGER NOT NULL, `userId` TEXT NOT NULL, `chapterTitle` TEXT NOT NULL, `downloadLink` TEXT NOT NULL, `chapterLength` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `fileNumber` INTEGER NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`productId`, `chapterNumber`, `userId`))");
        // Keyed by (productId, userId). Every progress and length column is INTEGER NOT NULL, so a
        // missing value must be written as some number rather than NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `library_information` (`productId` TEXT NOT NULL, `globalProgressPercent` INTEGER NOT NULL, `ebookCurrentPage` INTEGER NOT NULL, `ebookTotalPages` INTEGER NOT NULL, `ebookCurrentHrefName` TEXT NOT NULL, `audiobookCurrentChapterName` TEXT NOT NULL, `audiobookCurrentChapterNumber` INTEGER NOT NULL, `audiobookCurrentChapterProgress` INTEGER NOT NULL, `audiobookGlobalProgress` INTEGER NOT NULL, `audiobookLength` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // Holds nothing but its key (productId, userId); whether a row exists for the pair is the
        // whole stored fact.
        db.execSQL("CREATE TABLE IF NOT EXISTS `library_information_sync_required` (`productId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // One row per user keyed by userId, with a single NOT NULL syncOn value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `library_information_sync_set` (`syncOn` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by (productId, userId); all nine columns are NOT NULL, the styling color and font
        // included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reader_state` (`productId` TEXT NOT NULL, `actualPageInChapter` INTEGER NOT NULL, `totalPagesInChapter` INTEGER NOT NULL, `href` TEXT NOT NULL, `defaultStyleOverridden` INTEGER NOT NULL, `userId` TEXT NOT NULL, `eBookStylingColor` TEXT NOT NULL, `eBookStylingFont` TEXT NOT NULL, `fontSizeProgress` INTEGER NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // Keyed by (subscriptionId, userId), with subscriptionId an INTEGER. displayedName,
        // nextPaymentAmount, productsOfflineValidity, validDate, nextPaymentDate and
        // subscriptionSubVariant are the nullable columns, and the date columns are TEXT rather
        // than INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`subscriptionId` INTEGER NOT NULL, `displayedName` TEXT, `subscriptionType` TEXT NOT NULL, `properSubscriptionVariant` TEXT NOT NULL, `creditsCount` INTEGER NOT NULL, `nextCredits` INTEGER NOT NULL, `nextCreditsCount` INTEGER NOT NULL, `nextPaymentAmount` TEXT, `productsOfflineValidity` TEXT, `validDate` TEXT, `nextPaymentDate` TEXT, `status` TEXT NOT NULL, `statusCode` TEXT NOT NULL, `problemTip` TEXT NOT NULL, `testPeriod` INTEGER NOT NULL, `cancellable` INTEGER NOT NULL, `bundledSubscription` INTEGER NOT NULL, `definitionId` INTEGER NOT NULL, `subscriptionSubVariant` TEXT, `canBeDeactivatedByUser` INTEGER NOT NULL, `usableCreditsCount` INTEGER NOT NULL, `consumedCreditsCount` INTEGER NOT NULL, `source` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`subscriptionId`, `userId`))");
        // Keyed by (productId, searchContext, userId), so the same product clicked in two search
        // contexts gives two rows; lastClickTime is INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_search_result` (`productId` TEXT NOT NULL, `searchContext` TEXT NOT NULL, `lastClickTime` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `searchContext`, `userId`))");
        // Keyed by (query, userId): the same query from the same user meets the existing row
        // instead of adding a second one. timestamp is INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_bookmarks_search` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`query`, `userId`))");
        // Same shape and key as last_bookmarks_search but a table of its own, so quote searches
        // and bookmark searches never share rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_quotes_search` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`query`, `userId`))");
        // A third table with the (query, timestamp, userId) shape. Being separate, it is created,
        // dropped, checked and observed on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_reader_search` (`query` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`query`, `userId`))");
        // Has no userId column: rows are keyed by (lineId, timestamp), and timestamp is TEXT here,
        // unlike the INTEGER timestamps of the search tables. chapterIndex is the only nullable
        // column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_product_consumption` (`lineId` TEXT NOT NULL, `format` TEXT NOT NULL, `rangeStart` INTEGER NOT NULL, `rangeEnd` INTEGER NOT NULL, `chapterIndex` INTEGER, `total` INTEGER NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`lineId`, `timestamp`))");
        // One row per user keyed by userId, holding the two INTEGER NOT NULL values skipBackwards
        // and skipForward.
        db.execSQL("CREATE TABLE IF NOT EXISTS `skip_buttons_settings` (`skipBackwards` INTEGER NOT NULL, `skipForward` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // The key lists userId before productId, the reverse of the column order, so validation
        // gives userId position 1 and productId position 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_rating_popup_showed` (`productId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`, `productId`))");
        // One row per user keyed by userId with a single NOT NULL flag column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_only_download_set` (`wifiOnlyDownloadEnabled` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by (name, userId). timesEntered is INTEGER NOT NULL with no declared default,
        // unlike the column of the same name in chip_selection, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories_enter` (`name` TEXT NOT NULL, `categoryIds` TEXT NOT NULL, `iconImageUrl` TEXT NOT NULL, `coverImageUrl` TEXT NOT NULL, `timesEntered` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`name`, `userId`))");
        // Keyed by (productId, userId); speed is kept as TEXT, not REAL, and validation expects
        // TEXT affinity for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_speed` (`productId` TEXT NOT NULL, `speed` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // Keyed by (productId, href, userId), with sectionUrl NOT NULL but outside the key.
        // anchorToPageMap and quoteToPageInChapterMap are single TEXT NOT NULL columns, so each
        // map is held as one string per row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `computed_section` (`productId` TEXT NOT NULL, `sectionUrl` TEXT NOT NULL, `href` TEXT NOT NULL, `formattedContent` TEXT NOT NULL, `pagesCount` INTEGER NOT NULL, `anchorToPageMap` TEXT NOT NULL, `quoteToPageInChapterMap` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `href`, `userId`))");
        // Four-column key (productId, href, bookmarkId, userId), the widest key in this schema, so
        // one bookmark id can have a separate row per href.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_to_xpath` (`productId` TEXT NOT NULL, `href` TEXT NOT NULL, `bookmarkId` TEXT NOT NULL, `actualPageInChapter` INTEGER NOT NULL, `actualPageInBook` INTEGER NOT NULL, `tagType` TEXT NOT NULL, `xPath` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `href`, `bookmarkId`, `userId`))");
        // Keyed by listId alone and without a userId column, so a row is not split per user;
        // coverUrl may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wish_item_covers` (`listId` TEXT NOT NULL, `coverUrl` TEXT, PRIMARY KEY(`listId`))");
        // Keyed by (productId, userId) with one NOT NULL enabled column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `skip_silence` (`productId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))");
        // addedInKidsMode is part of the key and has DEFAULT 0, so one user can queue the same
        // product once for each value of that column, for example once with 0 and once with 1.
        // Validation must expect the same default, written as "0".
        db.execSQL("CREATE TABLE IF NOT EXISTS `playQueue` (`title` TEXT NOT NULL, `productId` TEXT NOT NULL, `authors` TEXT, `imageUrl` TEXT, `addedInKidsMode` INTEGER NOT NULL DEFAULT 0, `userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`, `addedInKidsMode`))");
        // Both columns form the key (userId, author), so blocking the same author twice for one
        // user leaves one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_reviewer_data` (`userId` TEXT NOT NULL, `author` TEXT NOT NULL, PRIMARY KEY(`userId`, `author`))");
        // Keyed by (userId, reviewId). author is stored but is not part of the key, so two reviews
        // by one author are separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_review_data` (`userId` TEXT NOT NULL, `author` TEXT NOT NULL, `reviewId` TEXT NOT NULL, PRIMARY KEY(`userId`, `reviewId`))");
        // Keyed by (phrase, userId) with an INTEGER timestamp: the same pattern as the other
        // search histories, with the text column named phrase.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_phrase_search` (`phrase` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`phrase`, `userId`))");
        // timesEntered has DEFAULT 0, so a row inserted without it starts at zero; the validation
        // entry carries the same default as "0".
        db.execSQL("CREATE TABLE IF NOT EXISTS `chip_selection` (`name` TEXT NOT NULL, `timesEntered` INTEGER NOT NULL DEFAULT 0, `userId` TEXT NOT NULL, PRIMARY KEY(`name`, `userId`))");
        // Keyed by (id, categoryTitle) and without a userId column, so rows are not divided per
        // user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contestVote` (`id` TEXT NOT NULL, `categoryTitle` TEXT NOT NULL, `isVoteDescriptionSent` INTEGER NOT NULL, PRIMARY KEY(`id`, `categoryTitle`))");
        // Room's bookkeeping table for the schema identity. It is not in the tracker's table list
        // and dropAllTables does not remove it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under a fixed id. INSERT OR REPLACE overwrites any earlier row
        // with that id, so only one identity row exists. Room checks this value against the hashes
        // given to RoomOpenHelper on each open, so the literal here and the one passed with the
        // delegate must stay identical.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64a59f84d9b98b226bb9448b9f98fd16')");
      }

      // Used when the file is rebuilt without a migration, for example when the builder permits
      // destructive fallback. It removes every entity table and then tells each registered
      // callback through onDestructiveMigration; createAllTables follows afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS keeps a statement from failing when its table was never created in this file.
        // The order of the drops does not matter because no table declares a foreign key.
        db.execSQL("DROP TABLE IF EXISTS `account_data`");
        db.execSQL("DROP TABLE IF EXISTS `book`");
        db.execSQL("DROP TABLE IF EXISTS `product_bookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `product_quotes`");
        db.execSQL("DROP TABLE IF EXISTS `offline_book`");
        db.execSQL("DROP TABLE IF EXISTS `audiobook_chapter`");
        db.execSQL("DROP TABLE IF EXISTS `library_information`");
        db.execSQL("DROP TABLE IF EXISTS `library_information_sync_required`");
        db.execSQL("DROP TABLE IF EXISTS `library_information_sync_set`");
        db.execSQL("DROP TABLE IF EXISTS `reader_state`");
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
        db.execSQL("DROP TABLE IF EXISTS `last_search_result`");
        db.execSQL("DROP TABLE IF EXISTS `last_bookmarks_search`");
        db.execSQL("DROP TABLE IF EXISTS `last_quotes_search`");
        db.execSQL("DROP TABLE IF EXISTS `last_reader_search`");
        db.execSQL("DROP TABLE IF EXISTS `subscription_product_consumption`");
        db.execSQL("DROP TABLE IF EXISTS `skip_buttons_settings`");
        db.execSQL("DROP TABLE IF EXISTS `product_rating_popup_showed`");
        db.execSQL("DROP TABLE IF EXISTS `wifi_only_download_set`");
        db.execSQL("DROP TABLE IF EXISTS `categories_enter`");
        db.execSQL("DROP TABLE IF EXISTS `audiobook_speed`");
        db.execSQL("DROP TABLE IF EXISTS `computed_section`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark_to_xpath`");
        db.execSQL("DROP TABLE IF EXISTS `wish_item_covers`");
        db.execSQL("DROP TABLE IF EXISTS `skip_silence`");
        db.execSQL("DROP TABLE IF EXISTS `playQueue`");
        db.execSQL("DROP TABLE IF EXISTS `blocked_reviewer_data`");
        db.execSQL("DROP TABLE IF EXISTS `blocked_review_data`");
        db.execSQL("DROP TABLE IF EXISTS `recent_phrase_search`");
        db.execSQL("DROP TABLE IF EXISTS `chip_selection`");
        db.execSQL("DROP TABLE IF EXISTS `contestVote`");
        // mCallbacks is copied to a local once, so the loop walks a single list. It may be null
        // when no callbacks were registered, and then notification is skipped. The callbacks run
        // after all tables are gone and before they are created again.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks, so
      // any rows a callback inserts land in tables that already exist.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same null-tolerant loop as in dropAllTables; callbacks run in registration order.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time a connection is opened, after the identity check. The order inside matters:
      // the connection is stored and the invalidation tracker prepared before callbacks run, so a
      // callback can already query through this database and its writes reach the tracker.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open connection on the base class; later queries and transactions go through
        // it.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection. Without it, observers of the
        // tables in createInvalidationTracker would not learn of changes made through this
        // connection.
        internalInitInvalidationTracker(db);
        // Forwards the open event last, once the database object is fully usable.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before any migration step runs. It removes the sync triggers Room keeps for
      // full-text tables, so that steps can alter tables freely.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Works only on trigger names; with no full-text table in this schema there is normally
        // nothing to drop, and the call leaves the other tables untouched.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Called after the steps have run and validation has passed. It is empty because no
      // full-text table needs its sync triggers recreated.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the live file against the expected schema one table at a time, in the same order as
      // createAllTables. It returns at the first mismatch with a message naming the table, its
      // entity class, the expected shape and what was found. Room calls it after migration steps,
      // and a false result makes the helper throw instead of using a file with the wrong shape.
      // Foreign keys and indices are declared for no table, so those sets are always empty.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each block follows one pattern: a column map sized to the column count (10 here), the
        // expected TableInfo, the actual one from TableInfo.read, and equals. In each Column the
        // boolean marks NOT NULL, the number after it is the key position (0 outside the key, 1
        // and up in PRIMARY KEY order), and then comes the default text. userId, the only key
        // column, is therefore the one entry with position 1.
        final HashMap<String, TableInfo.Column> _columnsAccountData = new HashMap<String, TableInfo.Column>(10);
        _columnsAccountData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("portalUserId", new TableInfo.Column("portalUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("premiumAnnexationCanExtendSubscription", new TableInfo.Column("premiumAnnexationCanExtendSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("premiumAnnexationDaysLeft", new TableInfo.Column("premiumAnnexationDaysLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("premiumAnnexationWebViewFullUrl", new TableInfo.Column("premiumAnnexationWebViewFullUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("premiumAnnexationFullUrl", new TableInfo.Column("premiumAnnexationFullUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("isUserBlocked", new TableInfo.Column("isUserBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("userBlockEndDate", new TableInfo.Column("userBlockEndDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountData = new TableInfo("account_data", _columnsAccountData, _foreignKeysAccountData, _indicesAccountData);
        final TableInfo _existingAccountData = TableInfo.read(db, "account_data");
        // Unequal when any column differs in type affinity, nullability or key position, when a
        // declared default differs, or when the table is missing or has extra columns. The message
        // then holds both descriptions for the helper's exception.
        if (!_infoAccountData.equals(_existingAccountData)) {
          return new RoomOpenHelper.ValidationResult(false, "account_data(com.velvaren.empikapp.model.account.AccountDataEntity).\n"
                  + " Expected:\n" + _infoAccountData + "\n"
                  + " Found:\n" + _existingAccountData);
        }
        // 26 columns. productId gets key position 1 and userId position 2, matching PRIMARY
        // KEY(productId, userId) although userId sits near the end of the column list. rating must
        // read back with REAL affinity.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(26);
        _columnsBook.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("discountValue", new TableInfo.Column("discountValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("novelty", new TableInfo.Column("novelty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("formats", new TableInfo.Column("formats", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("bestseller", new TableInfo.Column("bestseller", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("premium", new TableInfo.Column("premium", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("premiumFree", new TableInfo.Column("premiumFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("lector", new TableInfo.Column("lector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("lineId", new TableInfo.Column("lineId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("purchase", new TableInfo.Column("purchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("kidsContent", new TableInfo.Column("kidsContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("isPodcast", new TableInfo.Column("isPodcast", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("lastOpened", new TableInfo.Column("lastOpened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("fileFormat", new TableInfo.Column("fileFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("freeSampleFormat", new TableInfo.Column("freeSampleFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("productInAnySubscription", new TableInfo.Column("productInAnySubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("specialSubscriptionAvailabilities", new TableInfo.Column("specialSubscriptionAvailabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("freeSampleUrl", new TableInfo.Column("freeSampleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBook.put("freeSampleFileSize", new TableInfo.Column("freeSampleFileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(db, "book");
        if (!_infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "book(com.velvaren.empikapp.model.common.BookEntity).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        // bookmarkId is key position 1 and userId position 2. productId is NOT NULL yet has
        // position 0 because it is outside the key. The nullable flags mirror the four nullable
        // TEXT columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsProductBookmarks = new HashMap<String, TableInfo.Column>(23);
        _columnsProductBookmarks.put("bookmarkId", new TableInfo.Column("bookmarkId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("stateInfoText", new TableInfo.Column("stateInfoText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("creationDateTime", new TableInfo.Column("creationDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("productTitle", new TableInfo.Column("productTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("authorsString", new TableInfo.Column("authorsString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("relativeId", new TableInfo.Column("relativeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("actualPageInChapter", new TableInfo.Column("actualPageInChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("actualPageInBook", new TableInfo.Column("actualPageInBook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("withTextNode", new TableInfo.Column("withTextNode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("tagBefore", new TableInfo.Column("tagBefore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("bookmarkedTextNodeString", new TableInfo.Column("bookmarkedTextNodeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("textNodeOrder", new TableInfo.Column("textNodeOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("xPath", new TableInfo.Column("xPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("currentChapterNumber", new TableInfo.Column("currentChapterNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("currentChapterPosition", new TableInfo.Column("currentChapterPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("globalTrackPosition", new TableInfo.Column("globalTrackPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("currentChapterTitle", new TableInfo.Column("currentChapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductBookmarks.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductBookmarks = new TableInfo("product_bookmarks", _columnsProductBookmarks, _foreignKeysProductBookmarks, _indicesProductBookmarks);
        final TableInfo _existingProductBookmarks = TableInfo.read(db, "product_bookmarks");
        if (!_infoProductBookmarks.equals(_existingProductBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "product_bookmarks(com.velvaren.empikapp.model.common.BookmarkEntity).\n"
                  + " Expected:\n" + _infoProductBookmarks + "\n"
                  + " Found:\n" + _existingProductBookmarks);
        }
        // quoteId gets position 1 although productId is listed first, because positions follow the
        // PRIMARY KEY clause. All 17 entries are marked not null.
        final HashMap<String, TableInfo.Column> _columnsProductQuotes = new HashMap<String, TableInfo.Column>(17);
        _columnsProductQuotes.put("productId", new TableInfo.Column("productId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("quoteId", new TableInfo.Column("quoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("href", new TableInfo.Column("href", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("quoteContent", new TableInfo.Column("quoteContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("noteContent", new TableInfo.Column("noteContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("actualPageInChapter", new TableInfo.Column("actualPageInChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("actualPageInBook", new TableInfo.Column("actualPageInBook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("creationDateTime", new TableInfo.Column("creationDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("stateInfoText", new TableInfo.Column("stateInfoText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("quoteTagId", new TableInfo.Column("quoteTagId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("selectedText", new TableInfo.Column("selectedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("startXPath", new TableInfo.Column("startXPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("startOffset", new TableInfo.Column("startOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("endXPath", new TableInfo.Column("endXPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductQuotes.put("endOffset", new TableInfo.Column("endOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductQuotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductQuotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductQuotes = new TableInfo("product_quotes", _columnsProductQuotes, _foreignKeysProductQuotes, _indicesProductQuotes);
        final TableInfo _existingProductQuotes = TableInfo.read(db, "product_quotes");
        if (!_infoProductQuotes.equals(_existingProductQuotes)) {
          return new RoomOpenHelper.ValidationResult(false, "product_quotes(com.velvaren.empikapp.model.common.UsersQuoteEntity).\n"
                  + " Expected:\n" + _infoProductQuotes + "\n"
                  + " Found:\n" + _existingProductQuotes);
        }
        // Seven columns. Only kidsContent and bookFinishedViewShowed are marked nullable, so a
        // file in which either column became NOT NULL fails here.
        final HashMap<String, TableInfo.Column> _columnsOfflineBook = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineBook.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("purchaseDate", new TableInfo.Column("purchaseDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("kidsContent", new TableInfo.Column("kidsContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("bookFinishedViewShowed", new TableInfo.Column("bookFinishedViewShowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineBook.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineBook = new TableInfo("offline_book", _columnsOfflineBook, _foreignKeysOfflineBook, _indicesOfflineBook);
        final TableInfo _existingOfflineBook = TableInfo.read(db, "offline_book");
        if (!_infoOfflineBook.equals(_existingOfflineBook)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_book(com.velvaren.empikapp.model.common.OfflineBookEntity).\n"
                  + " Expected:\n" + _infoOfflineBook + "\n"
                  + " Found:\n" + _existingOfflineBook);
        }
        // Positions 1, 2 and 3 go to productId, chapterNumber and userId; the other six columns
        // are outside the key.
        final HashMap<String, TableInfo.Column> _columnsAudiobookChapter = new HashMap<String, TableInfo.Column>(9);
        _columnsAudiobookChapter.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("chapterNumber", new TableInfo.Column("chapterNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("userId", new TableInfo.Column("userId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("chapterLength", new TableInfo.Column("chapterLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("fileNumber", new TableInfo.Column("fileNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookChapter.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobookChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudiobookChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudiobookChapter = new TableInfo("audiobook_chapter", _columnsAudiobookChapter, _foreignKeysAudiobookChapter, _indicesAudiobookChapter);
        final TableInfo _existingAudiobookChapter = TableInfo.read(db, "audiobook_chapter");
        if (!_infoAudiobookChapter.equals(_existingAudiobookChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "audiobook_chapter(com.velvaren.empikapp.model.common.ChapterEntity).\n"
                  + " Expected:\n" + _infoAudiobookChapter + "\n"
                  + " Found:\n" + _existingAudiobookChapter);
        }
        // Eleven columns, all marked not null, with positions 1 and 2 on productId and userId and
        // 0 on every progress column.
        final HashMap<String, TableInfo.Column> _columnsLibraryInformation = new HashMap<String, TableInfo.Column>(11);
        _columnsLibraryInformation.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("globalProgressPercent", new TableInfo.Column("globalProgressPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("ebookCurrentPage", new TableInfo.Column("ebookCurrentPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("ebookTotalPages", new TableInfo.Column("ebookTotalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("ebookCurrentHrefName", new TableInfo.Column("ebookCurrentHrefName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("audiobookCurrentChapterName", new TableInfo.Column("audiobookCurrentChapterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("audiobookCurrentChapterNumber", new TableInfo.Column("audiobookCurrentChapterNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("audiobookCurrentChapterProgress", new TableInfo.Column("audiobookCurrentChapterProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("audiobookGlobalProgress", new TableInfo.Column("audiobookGlobalProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("audiobookLength", new TableInfo.Column("audiobookLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformation.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryInformation = new TableInfo("library_information", _columnsLibraryInformation, _foreignKeysLibraryInformation, _indicesLibraryInformation);
        final TableInfo _existingLibraryInformation = TableInfo.read(db, "library_information");
        if (!_infoLibraryInformation.equals(_existingLibraryInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "library_information(com.velvaren.empikapp.model.common.LibraryInformationEntity).\n"
                  + " Expected:\n" + _infoLibraryInformation + "\n"
                  + " Found:\n" + _existingLibraryInformation);
        }
        // Both columns are key columns, so this map has no position-0 entry; a file with any extra
        // column fails.
        final HashMap<String, TableInfo.Column> _columnsLibraryInformationSyncRequired = new HashMap<String, TableInfo.Column>(2);
        _columnsLibraryInformationSyncRequired.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformationSyncRequired.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryInformationSyncRequired = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryInformationSyncRequired = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryInformationSyncRequired = new TableInfo("library_information_sync_required", _columnsLibraryInformationSyncRequired, _foreignKeysLibraryInformationSyncRequired, _indicesLibraryInformationSyncRequired);
        final TableInfo _existingLibraryInformationSyncRequired = TableInfo.read(db, "library_information_sync_required");
        if (!_infoLibraryInformationSyncRequired.equals(_existingLibraryInformationSyncRequired)) {
          return new RoomOpenHelper.ValidationResult(false, "library_information_sync_required(com.velvaren.empikapp.model.common.LibraryInformationSyncRequiredEntity).\n"
                  + " Expected:\n" + _infoLibraryInformationSyncRequired + "\n"
                  + " Found:\n" + _existingLibraryInformationSyncRequired);
        }
        // syncOn has position 0 and userId position 1; a file where syncOn were part of the key
        // fails this check.
        final HashMap<String, TableInfo.Column> _columnsLibraryInformationSyncSet = new HashMap<String, TableInfo.Column>(2);
        _columnsLibraryInformationSyncSet.put("syncOn", new TableInfo.Column("syncOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLibraryInformationSyncSet.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibraryInformationSyncSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibraryInformationSyncSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibraryInformationSyncSet = new TableInfo("library_information_sync_set", _columnsLibraryInformationSyncSet, _foreignKeysLibraryInformationSyncSet, _indicesLibraryInformationSyncSet);
        final TableInfo _existingLibraryInformationSyncSet = TableInfo.read(db, "library_information_sync_set");
        if (!_infoLibraryInformationSyncSet.equals(_existingLibraryInformationSyncSet)) {
          return new RoomOpenHelper.ValidationResult(false, "library_information_sync_set(com.velvaren.empikapp.model.common.LibraryInformationSyncSetEntity).\n"
                  + " Expected:\n" + _infoLibraryInformationSyncSet + "\n"
                  + " Found:\n" + _existingLibraryInformationSyncSet);
        }
        // Nine columns, all not null: productId at position 1, userId at 2, and the page and
        // styling columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsReaderState = new HashMap<String, TableInfo.Column>(9);
        _columnsReaderState.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("actualPageInChapter", new TableInfo.Column("actualPageInChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("totalPagesInChapter", new TableInfo.Column("totalPagesInChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("href", new TableInfo.Column("href", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("defaultStyleOverridden", new TableInfo.Column("defaultStyleOverridden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("eBookStylingColor", new TableInfo.Column("eBookStylingColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("eBookStylingFont", new TableInfo.Column("eBookStylingFont", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaderState.put("fontSizeProgress", new TableInfo.Column("fontSizeProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaderState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaderState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaderState = new TableInfo("reader_state", _columnsReaderState, _foreignKeysReaderState, _indicesReaderState);
        final TableInfo _existingReaderState = TableInfo.read(db, "reader_state");
        if (!_infoReaderState.equals(_existingReaderState)) {
          return new RoomOpenHelper.ValidationResult(false, "reader_state(com.velvaren.empikapp.model.common.ReaderStateEntity).\n"
                  + " Expected:\n" + _infoReaderState + "\n"
                  + " Found:\n" + _existingReaderState);
        }
        // 24 columns. subscriptionId has INTEGER affinity at position 1 and userId TEXT at 2. The
        // six nullable entries match the six nullable columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSubscriptions = new HashMap<String, TableInfo.Column>(24);
        _columnsSubscriptions.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("displayedName", new TableInfo.Column("displayedName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("properSubscriptionVariant", new TableInfo.Column("properSubscriptionVariant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("creditsCount", new TableInfo.Column("creditsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("nextCredits", new TableInfo.Column("nextCredits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("nextCreditsCount", new TableInfo.Column("nextCreditsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("nextPaymentAmount", new TableInfo.Column("nextPaymentAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("productsOfflineValidity", new TableInfo.Column("productsOfflineValidity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("validDate", new TableInfo.Column("validDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("nextPaymentDate", new TableInfo.Column("nextPaymentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("statusCode", new TableInfo.Column("statusCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("problemTip", new TableInfo.Column("problemTip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("testPeriod", new TableInfo.Column("testPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("cancellable", new TableInfo.Column("cancellable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("bundledSubscription", new TableInfo.Column("bundledSubscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("definitionId", new TableInfo.Column("definitionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("subscriptionSubVariant", new TableInfo.Column("subscriptionSubVariant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("canBeDeactivatedByUser", new TableInfo.Column("canBeDeactivatedByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("usableCreditsCount", new TableInfo.Column("usableCreditsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("consumedCreditsCount", new TableInfo.Column("consumedCreditsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptions.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptions = new TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions, _indicesSubscriptions);
        final TableInfo _existingSubscriptions = TableInfo.read(db, "subscriptions");
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.velvaren.empikapp.model.subscriptions.SubscriptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptions + "\n"
                  + " Found:\n" + _existingSubscriptions);
        }
        // Three-part key: productId 1, searchContext 2, userId 3. Only lastClickTime is outside
        // it.
        final HashMap<String, TableInfo.Column> _columnsLastSearchResult = new HashMap<String, TableInfo.Column>(4);
        _columnsLastSearchResult.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSearchResult.put("searchContext", new TableInfo.Column("searchContext", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSearchResult.put("lastClickTime", new TableInfo.Column("lastClickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSearchResult.put("userId", new TableInfo.Column("userId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastSearchResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastSearchResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastSearchResult = new TableInfo("last_search_result", _columnsLastSearchResult, _foreignKeysLastSearchResult, _indicesLastSearchResult);
        final TableInfo _existingLastSearchResult = TableInfo.read(db, "last_search_result");
        if (!_infoLastSearchResult.equals(_existingLastSearchResult)) {
          return new RoomOpenHelper.ValidationResult(false, "last_search_result(com.velvaren.empikapp.ui.search.data.LastSearchResultEntity).\n"
                  + " Expected:\n" + _infoLastSearchResult + "\n"
                  + " Found:\n" + _existingLastSearchResult);
        }
        // query at position 1, userId at 2, timestamp outside the key. If this table does not
        // match, the message names the bookmarks-search entity.
        final HashMap<String, TableInfo.Column> _columnsLastBookmarksSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsLastBookmarksSearch.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastBookmarksSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastBookmarksSearch.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastBookmarksSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastBookmarksSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastBookmarksSearch = new TableInfo("last_bookmarks_search", _columnsLastBookmarksSearch, _foreignKeysLastBookmarksSearch, _indicesLastBookmarksSearch);
        final TableInfo _existingLastBookmarksSearch = TableInfo.read(db, "last_bookmarks_search");
        if (!_infoLastBookmarksSearch.equals(_existingLastBookmarksSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "last_bookmarks_search(com.velvaren.empikapp.ui.common.data.LastBookmarksSearchResultEntity).\n"
                  + " Expected:\n" + _infoLastBookmarksSearch + "\n"
                  + " Found:\n" + _existingLastBookmarksSearch);
        }
        // Same shape as the previous block but read from last_quotes_search, so each history table
        // is checked on its own.
        final HashMap<String, TableInfo.Column> _columnsLastQuotesSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsLastQuotesSearch.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastQuotesSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastQuotesSearch.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastQuotesSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastQuotesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastQuotesSearch = new TableInfo("last_quotes_search", _columnsLastQuotesSearch, _foreignKeysLastQuotesSearch, _indicesLastQuotesSearch);
        final TableInfo _existingLastQuotesSearch = TableInfo.read(db, "last_quotes_search");
        if (!_infoLastQuotesSearch.equals(_existingLastQuotesSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "last_quotes_search(com.velvaren.empikapp.ui.common.data.LastQuotesSearchResultEntity).\n"
                  + " Expected:\n" + _infoLastQuotesSearch + "\n"
                  + " Found:\n" + _existingLastQuotesSearch);
        }
        // The same three columns again for last_reader_search. A change to one history entity
        // needs only its own block updated.
        final HashMap<String, TableInfo.Column> _columnsLastReaderSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsLastReaderSearch.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastReaderSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastReaderSearch.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastReaderSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastReaderSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastReaderSearch = new TableInfo("last_reader_search", _columnsLastReaderSearch, _foreignKeysLastReaderSearch, _indicesLastReaderSearch);
        final TableInfo _existingLastReaderSearch = TableInfo.read(db, "last_reader_search");
        if (!_infoLastReaderSearch.equals(_existingLastReaderSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "last_reader_search(com.velvaren.empikapp.ui.common.data.LastReaderSearchResultsEntity).\n"
                  + " Expected:\n" + _infoLastReaderSearch + "\n"
                  + " Found:\n" + _existingLastReaderSearch);
        }
        // lineId at position 1 and timestamp at position 2. timestamp must read back with TEXT
        // affinity, and chapterIndex is the only nullable entry.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionProductConsumption = new HashMap<String, TableInfo.Column>(7);
        _columnsSubscriptionProductConsumption.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("rangeStart", new TableInfo.Column("rangeStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("rangeEnd", new TableInfo.Column("rangeEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionProductConsumption.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionProductConsumption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionProductConsumption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionProductConsumption = new TableInfo("subscription_product_consumption", _columnsSubscriptionProductConsumption, _foreignKeysSubscriptionProductConsumption, _indicesSubscriptionProductConsumption);
        final TableInfo _existingSubscriptionProductConsumption = TableInfo.read(db, "subscription_product_consumption");
        if (!_infoSubscriptionProductConsumption.equals(_existingSubscriptionProductConsumption)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription_product_consumption(com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity).\n"
                  + " Expected:\n" + _infoSubscriptionProductConsumption + "\n"
                  + " Found:\n" + _existingSubscriptionProductConsumption);
        }
        // userId is the only key column (position 1); both skip values are INTEGER and not null.
        final HashMap<String, TableInfo.Column> _columnsSkipButtonsSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsSkipButtonsSettings.put("skipBackwards", new TableInfo.Column("skipBackwards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkipButtonsSettings.put("skipForward", new TableInfo.Column("skipForward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkipButtonsSettings.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkipButtonsSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkipButtonsSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkipButtonsSettings = new TableInfo("skip_buttons_settings", _columnsSkipButtonsSettings, _foreignKeysSkipButtonsSettings, _indicesSkipButtonsSettings);
        final TableInfo _existingSkipButtonsSettings = TableInfo.read(db, "skip_buttons_settings");
        if (!_infoSkipButtonsSettings.equals(_existingSkipButtonsSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "skip_buttons_settings(com.velvaren.empikapp.model.settings.SkipButtonsSettingsEntity).\n"
                  + " Expected:\n" + _infoSkipButtonsSettings + "\n"
                  + " Found:\n" + _existingSkipButtonsSettings);
        }
        // userId is position 1 and productId position 2, mirroring PRIMARY KEY(userId, productId)
        // rather than the column order; with the two swapped, the check fails.
        final HashMap<String, TableInfo.Column> _columnsProductRatingPopupShowed = new HashMap<String, TableInfo.Column>(2);
        _columnsProductRatingPopupShowed.put("productId", new TableInfo.Column("productId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductRatingPopupShowed.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductRatingPopupShowed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductRatingPopupShowed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductRatingPopupShowed = new TableInfo("product_rating_popup_showed", _columnsProductRatingPopupShowed, _foreignKeysProductRatingPopupShowed, _indicesProductRatingPopupShowed);
        final TableInfo _existingProductRatingPopupShowed = TableInfo.read(db, "product_rating_popup_showed");
        if (!_infoProductRatingPopupShowed.equals(_existingProductRatingPopupShowed)) {
          return new RoomOpenHelper.ValidationResult(false, "product_rating_popup_showed(com.velvaren.empikapp.model.common.ProductRatingPopupShowedEntity).\n"
                  + " Expected:\n" + _infoProductRatingPopupShowed + "\n"
                  + " Found:\n" + _existingProductRatingPopupShowed);
        }
        // One flag column plus userId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsWifiOnlyDownloadSet = new HashMap<String, TableInfo.Column>(2);
        _columnsWifiOnlyDownloadSet.put("wifiOnlyDownloadEnabled", new TableInfo.Column("wifiOnlyDownloadEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiOnlyDownloadSet.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiOnlyDownloadSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiOnlyDownloadSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiOnlyDownloadSet = new TableInfo("wifi_only_download_set", _columnsWifiOnlyDownloadSet, _foreignKeysWifiOnlyDownloadSet, _indicesWifiOnlyDownloadSet);
        final TableInfo _existingWifiOnlyDownloadSet = TableInfo.read(db, "wifi_only_download_set");
        if (!_infoWifiOnlyDownloadSet.equals(_existingWifiOnlyDownloadSet)) {
          return new RoomOpenHelper.ValidationResult(false, "wifi_only_download_set(com.velvaren.empikapp.model.common.DownloadSettingsEntity).\n"
                  + " Expected:\n" + _infoWifiOnlyDownloadSet + "\n"
                  + " Found:\n" + _existingWifiOnlyDownloadSet);
        }
        // name at position 1 and userId at 2. timesEntered is expected without a default, matching
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCategoriesEnter = new HashMap<String, TableInfo.Column>(6);
        _columnsCategoriesEnter.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesEnter.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesEnter.put("iconImageUrl", new TableInfo.Column("iconImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesEnter.put("coverImageUrl", new TableInfo.Column("coverImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesEnter.put("timesEntered", new TableInfo.Column("timesEntered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesEnter.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesEnter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesEnter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriesEnter = new TableInfo("categories_enter", _columnsCategoriesEnter, _foreignKeysCategoriesEnter, _indicesCategoriesEnter);
        final TableInfo _existingCategoriesEnter = TableInfo.read(db, "categories_enter");
        if (!_infoCategoriesEnter.equals(_existingCategoriesEnter)) {
          return new RoomOpenHelper.ValidationResult(false, "categories_enter(com.velvaren.empikapp.model.common.CategoryEnterEntity).\n"
                  + " Expected:\n" + _infoCategoriesEnter + "\n"
                  + " Found:\n" + _existingCategoriesEnter);
        }
        // speed is expected with TEXT affinity; a file that stores it under a numeric type fails
        // this comparison.
        final HashMap<String, TableInfo.Column> _columnsAudiobookSpeed = new HashMap<String, TableInfo.Column>(3);
        _columnsAudiobookSpeed.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookSpeed.put("speed", new TableInfo.Column("speed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudiobookSpeed.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudiobookSpeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudiobookSpeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudiobookSpeed = new TableInfo("audiobook_speed", _columnsAudiobookSpeed, _foreignKeysAudiobookSpeed, _indicesAudiobookSpeed);
        final TableInfo _existingAudiobookSpeed = TableInfo.read(db, "audiobook_speed");
        if (!_infoAudiobookSpeed.equals(_existingAudiobookSpeed)) {
          return new RoomOpenHelper.ValidationResult(false, "audiobook_speed(com.velvaren.empikapp.player.data.AudioBookSpeedEntity).\n"
                  + " Expected:\n" + _infoAudiobookSpeed + "\n"
                  + " Found:\n" + _existingAudiobookSpeed);
        }
        // productId 1, href 2, userId 3. sectionUrl is not null but outside the key, so two rows
        // that differ only in sectionUrl would share one key.
        final HashMap<String, TableInfo.Column> _columnsComputedSection = new HashMap<String, TableInfo.Column>(8);
        _columnsComputedSection.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("sectionUrl", new TableInfo.Column("sectionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("href", new TableInfo.Column("href", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("formattedContent", new TableInfo.Column("formattedContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("pagesCount", new TableInfo.Column("pagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("anchorToPageMap", new TableInfo.Column("anchorToPageMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("quoteToPageInChapterMap", new TableInfo.Column("quoteToPageInChapterMap", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComputedSection.put("userId", new TableInfo.Column("userId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComputedSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComputedSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComputedSection = new TableInfo("computed_section", _columnsComputedSection, _foreignKeysComputedSection, _indicesComputedSection);
        final TableInfo _existingComputedSection = TableInfo.read(db, "computed_section");
        if (!_infoComputedSection.equals(_existingComputedSection)) {
          return new RoomOpenHelper.ValidationResult(false, "computed_section(com.melsavia.empikebookreader.loader.data.ComputedSectionEntity).\n"
                  + " Expected:\n" + _infoComputedSection + "\n"
                  + " Found:\n" + _existingComputedSection);
        }
        // Four key positions: productId 1, href 2, bookmarkId 3, userId 4. This is the only block
        // that reaches position 4.
        final HashMap<String, TableInfo.Column> _columnsBookmarkToXpath = new HashMap<String, TableInfo.Column>(8);
        _columnsBookmarkToXpath.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("href", new TableInfo.Column("href", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("bookmarkId", new TableInfo.Column("bookmarkId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("actualPageInChapter", new TableInfo.Column("actualPageInChapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("actualPageInBook", new TableInfo.Column("actualPageInBook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("tagType", new TableInfo.Column("tagType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("xPath", new TableInfo.Column("xPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkToXpath.put("userId", new TableInfo.Column("userId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkToXpath = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarkToXpath = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkToXpath = new TableInfo("bookmark_to_xpath", _columnsBookmarkToXpath, _foreignKeysBookmarkToXpath, _indicesBookmarkToXpath);
        final TableInfo _existingBookmarkToXpath = TableInfo.read(db, "bookmark_to_xpath");
        if (!_infoBookmarkToXpath.equals(_existingBookmarkToXpath)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_to_xpath(com.melsavia.empikebookreader.loader.data.BookmarkToXpathEntity).\n"
                  + " Expected:\n" + _infoBookmarkToXpath + "\n"
                  + " Found:\n" + _existingBookmarkToXpath);
        }
        // Two columns and no userId. coverUrl is the nullable one, and listId alone is the key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsWishItemCovers = new HashMap<String, TableInfo.Column>(2);
        _columnsWishItemCovers.put("listId", new TableInfo.Column("listId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishItemCovers.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishItemCovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishItemCovers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWishItemCovers = new TableInfo("wish_item_covers", _columnsWishItemCovers, _foreignKeysWishItemCovers, _indicesWishItemCovers);
        final TableInfo _existingWishItemCovers = TableInfo.read(db, "wish_item_covers");
        if (!_infoWishItemCovers.equals(_existingWishItemCovers)) {
          return new RoomOpenHelper.ValidationResult(false, "wish_item_covers(com.velvaren.empikapp.ui.search.data.model.WishItemCoverEntity).\n"
                  + " Expected:\n" + _infoWishItemCovers + "\n"
                  + " Found:\n" + _existingWishItemCovers);
        }
        // productId 1, userId 2, and enabled outside the key as INTEGER not null.
        final HashMap<String, TableInfo.Column> _columnsSkipSilence = new HashMap<String, TableInfo.Column>(3);
        _columnsSkipSilence.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkipSilence.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkipSilence.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkipSilence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkipSilence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkipSilence = new TableInfo("skip_silence", _columnsSkipSilence, _foreignKeysSkipSilence, _indicesSkipSilence);
        final TableInfo _existingSkipSilence = TableInfo.read(db, "skip_silence");
        if (!_infoSkipSilence.equals(_existingSkipSilence)) {
          return new RoomOpenHelper.ValidationResult(false, "skip_silence(com.velvaren.empikapp.player.data.SkipSilenceEntity).\n"
                  + " Expected:\n" + _infoSkipSilence + "\n"
                  + " Found:\n" + _existingSkipSilence);
        }
        // Positions follow PRIMARY KEY(productId, userId, addedInKidsMode): productId 1, userId 2,
        // addedInKidsMode 3. addedInKidsMode is also expected with default "0", which must match
        // DEFAULT 0 in the file.
        final HashMap<String, TableInfo.Column> _columnsPlayQueue = new HashMap<String, TableInfo.Column>(6);
        _columnsPlayQueue.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueue.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueue.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueue.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueue.put("addedInKidsMode", new TableInfo.Column("addedInKidsMode", "INTEGER", true, 3, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayQueue.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayQueue = new TableInfo("playQueue", _columnsPlayQueue, _foreignKeysPlayQueue, _indicesPlayQueue);
        final TableInfo _existingPlayQueue = TableInfo.read(db, "playQueue");
        if (!_infoPlayQueue.equals(_existingPlayQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "playQueue(com.velvaren.empikapp.model.common.PlayQueueEntity).\n"
                  + " Expected:\n" + _infoPlayQueue + "\n"
                  + " Found:\n" + _existingPlayQueue);
        }
        // Both columns are key columns: userId at 1 and author at 2.
        final HashMap<String, TableInfo.Column> _columnsBlockedReviewerData = new HashMap<String, TableInfo.Column>(2);
        _columnsBlockedReviewerData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviewerData.put("author", new TableInfo.Column("author", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedReviewerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedReviewerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedReviewerData = new TableInfo("blocked_reviewer_data", _columnsBlockedReviewerData, _foreignKeysBlockedReviewerData, _indicesBlockedReviewerData);
        final TableInfo _existingBlockedReviewerData = TableInfo.read(db, "blocked_reviewer_data");
        if (!_infoBlockedReviewerData.equals(_existingBlockedReviewerData)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_reviewer_data(com.velvaren.empikapp.model.common.BlockedReviewerEntity).\n"
                  + " Expected:\n" + _infoBlockedReviewerData + "\n"
                  + " Found:\n" + _existingBlockedReviewerData);
        }
        // userId at 1 and reviewId at 2. author has position 0 because it is stored but not part
        // of the key.
        final HashMap<String, TableInfo.Column> _columnsBlockedReviewData = new HashMap<String, TableInfo.Column>(3);
        _columnsBlockedReviewData.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviewData.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedReviewData.put("reviewId", new TableInfo.Column("reviewId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedReviewData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedReviewData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockedReviewData = new TableInfo("blocked_review_data", _columnsBlockedReviewData, _foreignKeysBlockedReviewData, _indicesBlockedReviewData);
        final TableInfo _existingBlockedReviewData = TableInfo.read(db, "blocked_review_data");
        if (!_infoBlockedReviewData.equals(_existingBlockedReviewData)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_review_data(com.velvaren.empikapp.model.common.BlockedReviewEntity).\n"
                  + " Expected:\n" + _infoBlockedReviewData + "\n"
                  + " Found:\n" + _existingBlockedReviewData);
        }
        // phrase at 1, userId at 2, timestamp outside the key; the error text names the
        // recent-search-phrase entity.
        final HashMap<String, TableInfo.Column> _columnsRecentPhraseSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsRecentPhraseSearch.put("phrase", new TableInfo.Column("phrase", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPhraseSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentPhraseSearch.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentPhraseSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentPhraseSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentPhraseSearch = new TableInfo("recent_phrase_search", _columnsRecentPhraseSearch, _foreignKeysRecentPhraseSearch, _indicesRecentPhraseSearch);
        final TableInfo _existingRecentPhraseSearch = TableInfo.read(db, "recent_phrase_search");
        if (!_infoRecentPhraseSearch.equals(_existingRecentPhraseSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_phrase_search(com.velvaren.empikapp.model.search.RecentSearchPhraseEntity).\n"
                  + " Expected:\n" + _infoRecentPhraseSearch + "\n"
                  + " Found:\n" + _existingRecentPhraseSearch);
        }
        // timesEntered is expected with default "0", matching DEFAULT 0 in its CREATE statement,
        // so a file whose column lacks that default fails this check.
        final HashMap<String, TableInfo.Column> _columnsChipSelection = new HashMap<String, TableInfo.Column>(3);
        _columnsChipSelection.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChipSelection.put("timesEntered", new TableInfo.Column("timesEntered", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsChipSelection.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChipSelection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChipSelection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChipSelection = new TableInfo("chip_selection", _columnsChipSelection, _foreignKeysChipSelection, _indicesChipSelection);
        final TableInfo _existingChipSelection = TableInfo.read(db, "chip_selection");
        if (!_infoChipSelection.equals(_existingChipSelection)) {
          return new RoomOpenHelper.ValidationResult(false, "chip_selection(com.velvaren.empikapp.view.filter.library.favouritechips.FilterChipSelectionEntity).\n"
                  + " Expected:\n" + _infoChipSelection + "\n"
                  + " Found:\n" + _existingChipSelection);
        }
        // id at 1 and categoryTitle at 2, with isVoteDescriptionSent outside the key. Being last,
        // this check is reached only when every earlier table matched.
        final HashMap<String, TableInfo.Column> _columnsContestVote = new HashMap<String, TableInfo.Column>(3);
        _columnsContestVote.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestVote.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContestVote.put("isVoteDescriptionSent", new TableInfo.Column("isVoteDescriptionSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContestVote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContestVote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContestVote = new TableInfo("contestVote", _columnsContestVote, _foreignKeysContestVote, _indicesContestVote);
        final TableInfo _existingContestVote = TableInfo.read(db, "contestVote");
        if (!_infoContestVote.equals(_existingContestVote)) {
          return new RoomOpenHelper.ValidationResult(false, "contestVote(com.norlenex.contestvoting.data.db.ContestVoteEntity).\n"
                  + " Expected:\n" + _infoContestVote + "\n"
                  + " Found:\n" + _existingContestVote);
        }
        // Reached only when every table matched; a valid result carries no expected or found text,
        // so the message is null.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "64a59f84d9b98b226bb9448b9f98fd16", "a3e98b7fb92a5efd4c5ed99d4cffaefd");
    // The file name comes from the configuration, and a null name gives an in-memory database. The
    // callback built above is what the helper calls on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory chooses the concrete SQLite implementation; this class depends only on the
    // SupportSQLiteOpenHelper interface it returns.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that lets observable queries react to writes. The names passed must cover
   * every table such queries read, because a table left out never notifies its observers.
   */
  @NonNull
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text table here has a content table to map to.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views; a view would otherwise map to the tables it
    // reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Follows the createAllTables order and leaves out room_master_table, which observers do not
    // watch.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account_data","book","product_bookmarks","product_quotes","offline_book","audiobook_chapter","library_information","library_information_sync_required","library_information_sync_set","reader_state","subscriptions","last_search_result","last_bookmarks_search","last_quotes_search","last_reader_search","subscription_product_consumption","skip_buttons_settings","product_rating_popup_showed","wifi_only_download_set","categories_enter","audiobook_speed","computed_section","bookmark_to_xpath","wish_item_covers","skip_silence","playQueue","blocked_reviewer_data","blocked_review_data","recent_phrase_search","chip_selection","contestVote");
  }

  /**
   * Lazy creation under double-checked locking. After the first call the unlocked read returns at
   * once, and only early callers take the lock. Inside the lock the null check is repeated because
   * another thread may have set the field while this one waited; without it two instances could
   * exist. If the constructor throws, the field stays null and the next call tries again.
   */
  @NonNull
  @Override
  public AccountDataDao getAccountDataDao() {
    if (_accountDataDao != null) {
      return _accountDataDao;
    } else {
      synchronized(this) {
        if(_accountDataDao == null) {
          _accountDataDao = new AccountDataDao_Impl(this);
        }
        return _accountDataDao;
      }
    }
  }

  @NonNull
  @Override
  public AudioBookSpeedDao getAudioBookSpeedDao() {
    // Fast path: once the field is set, this read needs no lock because the field is volatile.
    if (_audioBookSpeedDao != null) {
      return _audioBookSpeedDao;
    } else {
      // Every getter locks the same monitor, this, so first calls to different getters on
      // different threads wait for each other during construction.
      synchronized(this) {
        if(_audioBookSpeedDao == null) {
          _audioBookSpeedDao = new AudioBookSpeedDao_Impl(this);
        }
        return _audioBookSpeedDao;
      }
    }
  }

  @NonNull
  @Override
  public BlockedReviewDao getBlockedReviewDao() {
    // Same volatile fast path; after the first successful call this branch is the only one taken.
    if (_blockedReviewDao != null) {
      return _blockedReviewDao;
    } else {
      synchronized(this) {
        if(_blockedReviewDao == null) {
          // Built once per database instance and given this database; a second AppDatabase_Impl
          // has its own copy.
          _blockedReviewDao = new BlockedReviewDao_Impl(this);
        }
        return _blockedReviewDao;
      }
    }
  }

  @NonNull
  @Override
  public BlockedReviewerDao getBlockedReviewerDao() {
    if (_blockedReviewerDao != null) {
      return _blockedReviewerDao;
    } else {
      synchronized(this) {
        // Second check under the lock: a thread that lost the race finds the field set and skips
        // construction.
        if(_blockedReviewerDao == null) {
          _blockedReviewerDao = new BlockedReviewerDao_Impl(this);
        }
        return _blockedReviewerDao;
      }
    }
  }

  @NonNull
  @Override
  public BookDao getBookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          // Constructed with this database. BookDao_Impl also supplies the converter list that
          // getRequiredTypeConverters registers for BookDao, so converter instances it lists must
          // be given to the builder.
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  @NonNull
  @Override
  public BookmarkToXpathDao getBookmarkToXpathDao() {
    if (_bookmarkToXpathDao != null) {
      return _bookmarkToXpathDao;
    } else {
      synchronized(this) {
        if(_bookmarkToXpathDao == null) {
          _bookmarkToXpathDao = new BookmarkToXpathDao_Impl(this);
        }
        // Returned inside the synchronized block, so the caller gets the same instance that later
        // callers read on the fast path.
        return _bookmarkToXpathDao;
      }
    }
  }

  @NonNull
  @Override
  public BookmarksDao getBookmarksDao() {
    // Never null on return: either branch returns a field that is set at that point.
    if (_bookmarksDao != null) {
      return _bookmarksDao;
    } else {
      synchronized(this) {
        if(_bookmarksDao == null) {
          _bookmarksDao = new BookmarksDao_Impl(this);
        }
        return _bookmarksDao;
      }
    }
  }

  @NonNull
  @Override
  public CategoryEnterDao getCategoryEnterDao() {
    // Same pattern; the lock is held only while the DAO object is built, not while its queries
    // run.
    if (_categoryEnterDao != null) {
      return _categoryEnterDao;
    } else {
      synchronized(this) {
        if(_categoryEnterDao == null) {
          _categoryEnterDao = new CategoryEnterDao_Impl(this);
        }
        return _categoryEnterDao;
      }
    }
  }

  @NonNull
  @Override
  public ChapterEntityDao getChapterEntityDao() {
    // Volatile fast path once the chapter DAO exists.
    if (_chapterEntityDao != null) {
      return _chapterEntityDao;
    } else {
      synchronized(this) {
        if(_chapterEntityDao == null) {
          _chapterEntityDao = new ChapterEntityDao_Impl(this);
        }
        return _chapterEntityDao;
      }
    }
  }

  @NonNull
  @Override
  public FilterChipSelectionDao getFilterChipSelectionDao() {
    // This DAO's interface lives outside data.dao, yet its getter locks and caches exactly like
    // the others.
    if (_filterChipSelectionDao != null) {
      return _filterChipSelectionDao;
    } else {
      synchronized(this) {
        if(_filterChipSelectionDao == null) {
          _filterChipSelectionDao = new FilterChipSelectionDao_Impl(this);
        }
        return _filterChipSelectionDao;
      }
    }
  }

  @NonNull
  @Override
  public ComputationResultsDao getComputationResultsDao() {
    // Volatile read first; the lock is taken only while the field is still null.
    if (_computationResultsDao != null) {
      return _computationResultsDao;
    } else {
      synchronized(this) {
        if(_computationResultsDao == null) {
          _computationResultsDao = new ComputationResultsDao_Impl(this);
        }
        return _computationResultsDao;
      }
    }
  }

  @NonNull
  @Override
  public ContestVotingDao getContestVotingDao() {
    if (_contestVotingDao != null) {
      return _contestVotingDao;
    } else {
      synchronized(this) {
        if(_contestVotingDao == null) {
          // Created with this database like every other DAO, so its queries run on the connection
          // stored in onOpen.
          _contestVotingDao = new ContestVotingDao_Impl(this);
        }
        return _contestVotingDao;
      }
    }
  }

  @NonNull
  @Override
  public DefaultDao getDefaultDao() {
    if (_defaultDao != null) {
      return _defaultDao;
    } else {
      // Same synchronized construction; nothing in this class clears the field afterwards.
      synchronized(this) {
        if(_defaultDao == null) {
          _defaultDao = new DefaultDao_Impl(this);
        }
        return _defaultDao;
      }
    }
  }

  @NonNull
  @Override
  public DownloadSettingsDao getDownloadSettingsDao() {
    if (_downloadSettingsDao != null) {
      return _downloadSettingsDao;
    } else {
      // The lock on this serialises construction with every other getter's first call.
      synchronized(this) {
        if(_downloadSettingsDao == null) {
          _downloadSettingsDao = new DownloadSettingsDao_Impl(this);
        }
        return _downloadSettingsDao;
      }
    }
  }

  @NonNull
  @Override
  public LastBookmarksSearchResultsDao getLastBookmarksSearchResultsDao() {
    // Fast path on the volatile field once the bookmarks-search DAO exists.
    if (_lastBookmarksSearchResultsDao != null) {
      return _lastBookmarksSearchResultsDao;
    } else {
      synchronized(this) {
        if(_lastBookmarksSearchResultsDao == null) {
          _lastBookmarksSearchResultsDao = new LastBookmarksSearchResultsDao_Impl(this);
        }
        return _lastBookmarksSearchResultsDao;
      }
    }
  }

  @NonNull
  @Override
  public LastQuotesSearchResultsDao getLastQuotesSearchResultsDao() {
    // Fast path on the volatile field once the quotes-search DAO exists.
    if (_lastQuotesSearchResultsDao != null) {
      return _lastQuotesSearchResultsDao;
    } else {
      synchronized(this) {
        if(_lastQuotesSearchResultsDao == null) {
          _lastQuotesSearchResultsDao = new LastQuotesSearchResultsDao_Impl(this);
        }
        return _lastQuotesSearchResultsDao;
      }
    }
  }

  @NonNull
  @Override
  public LastReaderSearchResultsDao getLastReaderSearchResultsDao() {
    // Fast path on the volatile field once the reader-search DAO exists.
    if (_lastReaderSearchResultsDao != null) {
      return _lastReaderSearchResultsDao;
    } else {
      synchronized(this) {
        if(_lastReaderSearchResultsDao == null) {
          _lastReaderSearchResultsDao = new LastReaderSearchResultsDao_Impl(this);
        }
        return _lastReaderSearchResultsDao;
      }
    }
  }

  @NonNull
  @Override
  public LastSearchPhrasesDao getLastSearchPhrasesDao() {
    if (_lastSearchPhrasesDao != null) {
      return _lastSearchPhrasesDao;
    } else {
      // Same locked construction as the other search-history DAOs.
      synchronized(this) {
        if(_lastSearchPhrasesDao == null) {
          _lastSearchPhrasesDao = new LastSearchPhrasesDao_Impl(this);
        }
        return _lastSearchPhrasesDao;
      }
    }
  }

  @NonNull
  @Override
  public LastSearchResultsDao getLastSearchResultsDao() {
    if (_lastSearchResultsDao != null) {
      return _lastSearchResultsDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that concurrent first calls still build one instance.
        if(_lastSearchResultsDao == null) {
          _lastSearchResultsDao = new LastSearchResultsDao_Impl(this);
        }
        return _lastSearchResultsDao;
      }
    }
  }

  @NonNull
  @Override
  public LibraryInformationDao getLibraryInformationDao() {
    if (_libraryInformationDao != null) {
      return _libraryInformationDao;
    } else {
      synchronized(this) {
        if(_libraryInformationDao == null) {
          // Built with this database on first use only.
          _libraryInformationDao = new LibraryInformationDao_Impl(this);
        }
        return _libraryInformationDao;
      }
    }
  }

  @NonNull
  @Override
  public LibraryInformationSyncRequiredDao getLibraryInformationSyncRequiredDao() {
    if (_libraryInformationSyncRequiredDao != null) {
      return _libraryInformationSyncRequiredDao;
    } else {
      synchronized(this) {
        if(_libraryInformationSyncRequiredDao == null) {
          // Same double-checked construction; if the constructor throws, the field stays null and
          // the next call retries.
          _libraryInformationSyncRequiredDao = new LibraryInformationSyncRequiredDao_Impl(this);
        }
        return _libraryInformationSyncRequiredDao;
      }
    }
  }

  @NonNull
  @Override
  public LibraryInformationSyncSetDao getLibraryInformationSyncSetDao() {
    if (_libraryInformationSyncSetDao != null) {
      return _libraryInformationSyncSetDao;
    } else {
      synchronized(this) {
        if(_libraryInformationSyncSetDao == null) {
          // Re-checked under the lock before construction.
          _libraryInformationSyncSetDao = new LibraryInformationSyncSetDao_Impl(this);
        }
        return _libraryInformationSyncSetDao;
      }
    }
  }

  @NonNull
  @Override
  public OfflineBookEntityDao getOfflineBookEntityDao() {
    // Volatile fast path once the offline-book DAO exists.
    if (_offlineBookEntityDao != null) {
      return _offlineBookEntityDao;
    } else {
      synchronized(this) {
        if(_offlineBookEntityDao == null) {
          _offlineBookEntityDao = new OfflineBookEntityDao_Impl(this);
        }
        return _offlineBookEntityDao;
      }
    }
  }

  @NonNull
  @Override
  public PlayQueueDao getPlayQueueDao() {
    if (_playQueueDao != null) {
      return _playQueueDao;
    } else {
      // Same lock on this shared by every getter.
      synchronized(this) {
        if(_playQueueDao == null) {
          _playQueueDao = new PlayQueueDao_Impl(this);
        }
        return _playQueueDao;
      }
    }
  }

  @NonNull
  @Override
  public ProductRatingPopupShowedDao getProductRatingPopupShowedDao() {
    if (_productRatingPopupShowedDao != null) {
      return _productRatingPopupShowedDao;
    } else {
      synchronized(this) {
        if(_productRatingPopupShowedDao == null) {
          // Built once and reused for every later call on this database.
          _productRatingPopupShowedDao = new ProductRatingPopupShowedDao_Impl(this);
        }
        return _productRatingPopupShowedDao;
      }
    }
  }

  @NonNull
  @Override
  public UsersQuotesDao getUsersQuotesDao() {
    if (_usersQuotesDao != null) {
      return _usersQuotesDao;
    } else {
      // Construction runs under the lock; the returned instance is the one stored in the volatile
      // field.
      synchronized(this) {
        if(_usersQuotesDao == null) {
          _usersQuotesDao = new UsersQuotesDao_Impl(this);
        }
        return _usersQuotesDao;
      }
    }
  }

  @NonNull
  @Override
  public ReaderStateDao getReaderStateDao() {
    if (_readerStateDao != null) {
      return _readerStateDao;
    } else {
      // Same synchronized construction for the reader-state DAO.
      synchronized(this) {
        if(_readerStateDao == null) {
          _readerStateDao = new ReaderStateDao_Impl(this);
        }
        return _readerStateDao;
      }
    }
  }

  @NonNull
  @Override
  public SkipButtonsSettingsDao getSkipButtonsSettingsDao() {
    if (_skipButtonsSettingsDao != null) {
      return _skipButtonsSettingsDao;
    } else {
      synchronized(this) {
        if(_skipButtonsSettingsDao == null) {
          // Re-checked under the lock so concurrent first calls still build a single instance.
          _skipButtonsSettingsDao = new SkipButtonsSettingsDao_Impl(this);
        }
        return _skipButtonsSettingsDao;
      }
    }
  }

  @NonNull
  @Override
  public SkipSilenceDao getSkipSilenceDao() {
    if (_skipSilenceDao != null) {
      return _skipSilenceDao;
    } else {
      synchronized(this) {
        if(_skipSilenceDao == null) {
          // Built with this database on first use.
          _skipSilenceDao = new SkipSilenceDao_Impl(this);
        }
        return _skipSilenceDao;
      }
    }
  }

  @NonNull
  @Override
  public SubscriptionProductsConsumptionsDao getSubscriptionProductsConsumptionsDao() {
    if (_subscriptionProductsConsumptionsDao != null) {
      return _subscriptionProductsConsumptionsDao;
    } else {
      // Same lazy pattern; this getter is independent of the others except for the shared lock.
      synchronized(this) {
        if(_subscriptionProductsConsumptionsDao == null) {
          _subscriptionProductsConsumptionsDao = new SubscriptionProductsConsumptionsDao_Impl(this);
        }
        return _subscriptionProductsConsumptionsDao;
      }
    }
  }

  /**
   * The builder's spec instances come in as the argument, and the returned steps are added to the
   * migrations Room can choose from when the stored version is older than 38.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // A new list on each call; nothing is cached between calls.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Automatic migrations cover steps 24 to 26 and 28 to 37 only. Any other step, including 26 to
    // 28 and 37 to 38, must come from migrations registered on the builder, or upgrading across
    // that step cannot find a path.
    // The generated AppDatabase_AutoMigration_*_Impl classes are not part of the project, so none
    // is added: a database at 24 to 37 without a registered path is rebuilt by the builder.
    return _autoMigrations;
  }

  @NonNull
  @Override
  public SubscriptionsDao getSubscriptionsDao() {
    // Fast path on the volatile field once the subscriptions DAO exists.
    if (_subscriptionsDao != null) {
      return _subscriptionsDao;
    } else {
      synchronized(this) {
        if(_subscriptionsDao == null) {
          _subscriptionsDao = new SubscriptionsDao_Impl(this);
        }
        return _subscriptionsDao;
      }
    }
  }

  @NonNull
  @Override
  public WishItemCoverDao getWishItemCoverDao() {
    // Last getter, with the same double-checked creation as all the others.
    if (_wishItemCoverDao != null) {
      return _wishItemCoverDao;
    } else {
      synchronized(this) {
        if(_wishItemCoverDao == null) {
          _wishItemCoverDao = new WishItemCoverDao_Impl(this);
        }
        return _wishItemCoverDao;
      }
    }
  }

  /**
   * No automatic migration names a spec class, so the set is empty and the builder need not supply
   * any AutoMigrationSpec instance.
   */
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs from the builder.
   * Room checks the builder's provided converters against these lists when the database is set up
   * and fails if a listed class is missing.
   */
  @NonNull
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the interfaces and values come from each implementation's static
    // getRequiredConverters, so a new DAO needs its own line here.
    _daoMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _daoMap.put(OfflineBookEntityDao.class, OfflineBookEntityDao_Impl.getRequiredConverters());
    _daoMap.put(ChapterEntityDao.class, ChapterEntityDao_Impl.getRequiredConverters());
    _daoMap.put(LibraryInformationDao.class, LibraryInformationDao_Impl.getRequiredConverters());
    _daoMap.put(LibraryInformationSyncRequiredDao.class, LibraryInformationSyncRequiredDao_Impl.getRequiredConverters());
    _daoMap.put(LibraryInformationSyncSetDao.class, LibraryInformationSyncSetDao_Impl.getRequiredConverters());
    _daoMap.put(LastSearchResultsDao.class, LastSearchResultsDao_Impl.getRequiredConverters());
    _daoMap.put(LastBookmarksSearchResultsDao.class, LastBookmarksSearchResultsDao_Impl.getRequiredConverters());
    _daoMap.put(LastQuotesSearchResultsDao.class, LastQuotesSearchResultsDao_Impl.getRequiredConverters());
    _daoMap.put(LastReaderSearchResultsDao.class, LastReaderSearchResultsDao_Impl.getRequiredConverters());
    _daoMap.put(LastSearchPhrasesDao.class, LastSearchPhrasesDao_Impl.getRequiredConverters());
    _daoMap.put(SubscriptionProductsConsumptionsDao.class, SubscriptionProductsConsumptionsDao_Impl.getRequiredConverters());
    _daoMap.put(BookmarksDao.class, BookmarksDao_Impl.getRequiredConverters());
    _daoMap.put(UsersQuotesDao.class, UsersQuotesDao_Impl.getRequiredConverters());
    _daoMap.put(ReaderStateDao.class, ReaderStateDao_Impl.getRequiredConverters());
    _daoMap.put(SubscriptionsDao.class, SubscriptionsDao_Impl.getRequiredConverters());
    _daoMap.put(SkipButtonsSettingsDao.class, SkipButtonsSettingsDao_Impl.getRequiredConverters());
    _daoMap.put(ProductRatingPopupShowedDao.class, ProductRatingPopupShowedDao_Impl.getRequiredConverters());
    _daoMap.put(DownloadSettingsDao.class, DownloadSettingsDao_Impl.getRequiredConverters());
    _daoMap.put(CategoryEnterDao.class, CategoryEnterDao_Impl.getRequiredConverters());
    _daoMap.put(AudioBookSpeedDao.class, AudioBookSpeedDao_Impl.getRequiredConverters());
    _daoMap.put(AccountDataDao.class, AccountDataDao_Impl.getRequiredConverters());
    _daoMap.put(ComputationResultsDao.class, ComputationResultsDao_Impl.getRequiredConverters());
    _daoMap.put(BookmarkToXpathDao.class, BookmarkToXpathDao_Impl.getRequiredConverters());
    _daoMap.put(WishItemCoverDao.class, WishItemCoverDao_Impl.getRequiredConverters());
    _daoMap.put(SkipSilenceDao.class, SkipSilenceDao_Impl.getRequiredConverters());
    _daoMap.put(PlayQueueDao.class, PlayQueueDao_Impl.getRequiredConverters());
    _daoMap.put(BlockedReviewerDao.class, BlockedReviewerDao_Impl.getRequiredConverters());
    _daoMap.put(BlockedReviewDao.class, BlockedReviewDao_Impl.getRequiredConverters());
    _daoMap.put(FilterChipSelectionDao.class, FilterChipSelectionDao_Impl.getRequiredConverters());
    _daoMap.put(ContestVotingDao.class, ContestVotingDao_Impl.getRequiredConverters());
    // A DAO left out of this map has no converter list checked for it.
    _daoMap.put(DefaultDao.class, DefaultDao_Impl.getRequiredConverters());
    return _daoMap;
  }
}
