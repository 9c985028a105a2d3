/*
 * Launches MainActivity through Robolectric and prints, rather than asserts, the URL the WebView
 * last loaded, the colour of the ad bar, any support AlertDialog that is showing with its title,
 * message and visible buttons, and the latest toast.
 */
package com.eldalia.com.maquillajeparaojos;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part, as Android would on a tap of the launcher, and prints what the
 * screen then shows. Not part of the default test run: mvn -B test -Dtest=EjemploInicio
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploInicio {

    @Test
    public void inicio() {
        // setup() runs create, start, postCreate, resume and visible in order, so whatever the
        // activity does on launch, dialogs included, has already happened.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("URL: " + shadowOf(webView).getLastLoadedUrl());
        ColorDrawable barra = (ColorDrawable) activity.findViewById(R.id.ContenedorAdd).getBackground();
        // An opaque colour prints as eight digits starting with ff, but toHexString drops leading
        // zeros, so 0x0000ff00 would print as ff00.
        System.out.println("Barra: #" + Integer.toHexString(barra.getColor()));
        android.app.Dialog ultimo = ShadowDialog.getLatestDialog();
        // A ProgressDialog is not a support AlertDialog, and a dismissed dialog can still be the
        // latest one, so both are skipped here.
        if (ultimo instanceof AlertDialog && ultimo.isShowing()) {
            AlertDialog dialog = (AlertDialog) ultimo;
            System.out.println("Diálogo: " + ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
                    + " / " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
            // The dialog hides buttons that were given no text, so only the buttons the builder
            // set get printed.
            for (int boton : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(boton);
                if (button.getVisibility() == Button.VISIBLE) System.out.println("Botón: " + button.getText());
            }
        }
        // Checked first so that the line is printed only when some toast was actually shown.
        if (ShadowToast.getLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
