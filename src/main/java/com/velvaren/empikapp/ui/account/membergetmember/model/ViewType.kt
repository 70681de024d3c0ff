package com.velvaren.empikapp.ui.account.membergetmember.model

/**
 * Which of the invite-friends screen's layouts is shown.
 */
enum class ViewType {
    ContestJoin,
    ContestOngoing,
    ContestFinished,
}
