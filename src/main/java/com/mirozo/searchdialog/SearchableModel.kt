package com.mirozo.searchdialog

/**
 * An item a SearchDialog can list: it is shown, and searched, by its toString().
 */
abstract class SearchableModel
