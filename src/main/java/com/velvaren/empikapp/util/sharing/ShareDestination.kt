package com.velvaren.empikapp.util.sharing

/**
 * What is being shared; analytics name the share event after it.
 */
enum class ShareDestination {
    /**
     * Each ordinal is used as a PendingIntent request code. Reordering or inserting entries
     * changes those codes.
     */
    BookShare,
    MailShare,
    FeedbackShare,
    SuggestionShare,
    YearSummaryShare,
    QuoteShare,
    QuoteImageShare,
    MgmShare,
    DeviceIdentifiersShare,
    ReaderMailSend,
    ErrorScreenShare,
    ReportReviewMailSend,
    ReportErrorOrViolation,
    BookFinishedShare,
}
