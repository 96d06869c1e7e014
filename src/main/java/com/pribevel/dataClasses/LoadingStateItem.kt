package com.pribevel.dataClasses

/**
 * The loading row every list shows until its data arrives.
 */
class LoadingStateItem
