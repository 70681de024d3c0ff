package com.velvaren.empikapp.ui.search.repository

import com.velvaren.empikapp.data.dao.LastSearchResultsDao

/**
 * The search screens' local store: the results the user last opened, kept in the app database.
 */
class SearchRepository(lastSearchResultsDao: LastSearchResultsDao) : LastSearchResultsDao by lastSearchResultsDao
