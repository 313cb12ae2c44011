/*
 * Row calls a note binder makes: title text and visibility, plus main and alternate content,
 * either possibly null.
 */
package app.jobflow.attachments;

import app.ui.base.BindableHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NoteView extends BindableHolder {

    void showTitle();

    void setTitle(@NotNull String name);

    void setContent(@Nullable String content);

    void hideTitle();

    void setAlternateContent(@Nullable String content);
}
