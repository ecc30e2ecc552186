package com.draletro.contactswidget;

import android.appwidget.AppWidgetProvider;

/**
 * An app-widget provider; the widget list lists the widgets placed from it.
 */
public class ContactWidget42 extends AppWidgetProvider {
}
