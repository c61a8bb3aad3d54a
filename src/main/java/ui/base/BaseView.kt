package ui.base

/** A screen bound to a presenter. */
interface BaseView
