package com.welnorel.rep.dlpopwindow

/**
 * Desc: DLPopupWindow 的一行：图标、文字及其样式
 */
data class DLPopItem(
    val icon: Int,
    val iconWidth: Int,
    val iconHeight: Int,
    val iconPadding: Int,
    val textColor: Int,
    val textSize: Int,
    val bgColor: Int,
    val alpha: Float,
    val position: Int,
    val text: String,
    val tag: String
)
