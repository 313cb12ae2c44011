/*
 * LiveData observer that mirrors a Boolean onto LoginActivity's login button and its no-internet
 * text. True enables the button and hides the text, and false disables the button and shows the
 * text. Either view may be null, and then it is skipped.
 */
package app.ui.login.observer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import nz.tordemex.jobflow.ui.login.view.LoginActivity;

public final class LoadingObserver<T> implements Observer {
    public final LoginActivity activity;

    public LoadingObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The emitted value must be a non-null Boolean. Another type fails this cast, and null
        // fails when it is unboxed for the negation below.
        Boolean it = (Boolean) value;

        Button loginButton = activity.loginButton;
        if(loginButton != null){
            loginButton.setEnabled(it);

        }
        if (!it) {
            TextView noInternetText = activity.noInternetText;
            if(noInternetText != null){
                noInternetText.setVisibility(View.VISIBLE);
            }
        } else {
            TextView noInternetText = activity.noInternetText;
            if(noInternetText != null){
                noInternetText.setVisibility(View.GONE);
            }

        }
    }
}
