// Stand-in for HTextView (com.hanks.htextview), a library that no registry serves: only the members this app calls.
package com.hanks.htextview;

public enum HTextViewType {
    /** The text is typed out character by character. */
    TYPER
}
