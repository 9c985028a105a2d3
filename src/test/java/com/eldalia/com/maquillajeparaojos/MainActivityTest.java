/*
 * Drives MainActivity under Robolectric and checks its launch, theme colour, ads, rating prompt,
 * in-page links, back navigation and exit dialog. Each test builds fresh activities with iniciar.
 * No page really loads, so where the activity waits on the page, the tests call the WebView's
 * client callbacks by hand. Dialogs, toasts, logs and started intents are read back from
 * Robolectric's shadows, and queued main-looper work is run with idle before its effects are
 * asserted. The interstitial counter is read from the default SharedPreferences, and the banner
 * lifecycle is traced through the log lines of the AdView under stubs.
 */
package com.eldalia.com.maquillajeparaojos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Indexed by the colorApp value minus one, so colorApp 1 gives red and 8 gives blue; the
     * colour tests assert that MainActivity maps values in this same order.
     */
    private static final int[] COLORES = {R.color.colorPrimaryRed, R.color.colorPrimaryTeal, R.color.colorPrimaryYellow,
            R.color.colorPrimaryOrange, R.color.colorPrimaryGreen, R.color.colorPrimaryGrey, R.color.colorPrimaryPink,
            R.color.colorPrimaryBlue};

    private final Application app = RuntimeEnvironment.getApplication();
    private final String webUrl = app.getString(R.string.webUrl);

    /**
     * Each call builds and fully starts a new activity, and SharedPreferences persist across calls
     * within one test; the rating tests depend on this to count launches.
     */
    private MainActivity iniciar() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView web(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    /**
     * Calling this client's callbacks directly is how the tests fire page events, since the shadow
     * WebView only records URLs.
     */
    private static WebViewClient cliente(MainActivity activity) {
        return shadowOf(web(activity)).getWebViewClient();
    }

    /**
     * Throws ClassCastException if the latest dialog is not a support AlertDialog, for example
     * when it is the ProgressDialog.
     */
    private static AlertDialog dialogo() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String mensaje(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The dialog posts its click listener and dismissal to the main looper, so the looper is idled
     * to run them before the caller checks their effects.
     */
    private static void pulsar(Button boton) {
        boton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns -1 when the key was never written.
     */
    private int countInterstitial() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("countInterstitial", -1);
    }

    /**
     * Only exact text matches are counted, so if the logged text changes, the count drops to 0 and
     * the assertions fail.
     */
    private static long logs(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(msg)).count();
    }

    /**
     * Resolves colorPrimary through the activity's current theme, so the result follows any theme
     * the activity has switched to since it was created.
     */
    private static int colorPrimary(MainActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * The bar's background must be a plain ColorDrawable, or the cast throws.
     */
    private static int colorBarra(MainActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.ContenedorAdd).getBackground()).getColor();
    }

    @Test
    public void arranqueConConexionCargaLaWebBajoLaBarraDeColor() {
        MainActivity activity = iniciar();
        // colorApp is 1-based, so a value of 2 selects COLORES[1], teal.
        int color = ContextCompat.getColor(app, COLORES[app.getResources().getInteger(R.integer.colorApp) - 1]);
        assertEquals(color, colorPrimary(activity));
        assertEquals(color, colorBarra(activity));
        WebView webView = web(activity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(webUrl, shadowOf(webView).getLastLoadedUrl());

        // The loading dialog must open on page start and close on page finish; the message is the
        // loading text, a newline, then the app name.
        cliente(activity).onPageStarted(webView, webUrl, null);
        ProgressDialog cargando = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(cargando.isShowing());
        assertEquals(app.getString(R.string.loading) + "\n" + app.getString(R.string.app_name),
                shadowOf(cargando).getMessage().toString());
        cliente(activity).onPageFinished(webView, webUrl);
        assertFalse(cargando.isShowing());
    }

    @Test
    public void cadaColorDaElMismoTemaYBarra() throws Exception {
        MainActivity activity = iniciar();
        // The methods are private and are reached by reflection, so renaming them or changing
        // their parameters makes this test throw NoSuchMethodException.
        Method changeStyle = MainActivity.class.getDeclaredMethod("changeStyle", int.class);
        Method changeBackgroundColorLayout = MainActivity.class.getDeclaredMethod("changeBackgroundColorLayout",
                LinearLayout.class, LinearLayout.class, int.class);
        changeStyle.setAccessible(true);
        changeBackgroundColorLayout.setAccessible(true);
        for (int style = 1; style <= COLORES.length; style++) {
            changeStyle.invoke(activity, style);
            // The second layout is passed as null, and only the ad bar's colour is checked.
            changeBackgroundColorLayout.invoke(activity, activity.findViewById(R.id.ContenedorAdd), null, style);
            int color = ContextCompat.getColor(app, COLORES[style - 1]);
            assertEquals("colorApp " + style, color, colorPrimary(activity));
            assertEquals("colorApp " + style, color, colorBarra(activity));
        }
    }

    @Test
    public void bannerCargadoYSeguidoPorElCicloDeVida() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The stub banner reports a load from inside loadAd, so exactly one line exists right
        // after setup.
        assertEquals(1, logs("MyTag", "Ad is loaded!"));
        controller.pause().resume().pause().stop().destroy();
        List<String> banner = new ArrayList<>();
        ShadowLog.getLogsForTag("AdView").forEach(item -> banner.add(item.msg));
        // setup logs the first resume, then pause, resume and pause follow, stop logs nothing, and
        // destroy logs destroy.
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause", "destroy"), banner);
    }

    @Test
    public void interstitialAlInicioYDeNuevoTrasElCiclo() {
        MainActivity activity = iniciar();
        // The interstitial is shown after the page finishes, but not in the same call, so the
        // looper is advanced one second before checking that it was shown once and the counter was
        // left at 2.
        cliente(activity).onPageFinished(web(activity), webUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logs("MyTag", "Muestro Adsense Interstistial"));
        assertEquals(2, countInterstitial());

        // With espera main-page starts after the first ad, the first espera−1 starts show nothing
        // and bring the counter to 1, and the espera-th start shows the second ad and sets the
        // counter back to 2.
        int espera = app.getResources().getInteger(R.integer.esperaInterstitial);
        for (int i = 1; i < espera; i++) {
            cliente(activity).onPageStarted(web(activity), webUrl, null);
        }
        assertEquals(1, logs("MyTag", "Muestro Adsense Interstistial"));
        assertEquals(1, countInterstitial());
        cliente(activity).onPageStarted(web(activity), webUrl, null);
        assertEquals(2, logs("MyTag", "Muestro Adsense Interstistial"));
        assertEquals(2, countInterstitial());
    }

    @Test
    public void contadorInterstitial() throws Exception {
        // A counter left by an earlier run is discarded: the launch call still lands on the show branch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("countInterstitial", 2).commit();
        MainActivity activity = iniciar();
        // An ad that is not loaded is reloaded, and the counter stays on 1 to show it next call.
        Field interstitial = MainActivity.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        // A freshly built InterstitialAd has never had loadAd called, so isLoaded is false and
        // lanzadorInterstitial takes its not-ready branch.
        interstitial.set(activity, new InterstitialAd(activity));
        activity.lanzadorInterstitial();
        assertEquals(1, logs("MyTag", "Adsense Interstistial no estaba Ready"));
        assertEquals(1, countInterstitial());
        // Only the main page, with or without a query string, counts once the launch call is done.
        cliente(activity).onPageStarted(web(activity), webUrl + "otra", null);
        // A page under webUrl with an extra path is not the main page, so it shows no ad.
        assertEquals(0, logs("MyTag", "Muestro Adsense Interstistial"));
        cliente(activity).onPageStarted(web(activity), webUrl + "?p=1", null);
        assertEquals(1, logs("MyTag", "Muestro Adsense Interstistial"));
    }

    @Test
    public void valoracionEnElArranqueIndicadoYNoSinConexion() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network info is saved so it can be restored after the offline launch.
        android.net.NetworkInfo red = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        iniciar();
        shadowOf(cm).setActiveNetworkInfo(red);
        int arranques = app.getResources().getInteger(R.integer.rate_launches_until_prompt);
        // With n launches configured, the offline launch plus n−1 online launches prompt nothing
        // and the n-th online launch prompts, so the offline launch does not count; with n = 5,
        // the fifth online launch shows the dialog.
        for (int i = 1; i < arranques; i++) {
            iniciar();
            // ShadowAlertDialog tracks only framework AlertDialogs, which the rating prompt uses,
            // so the app's support-library dialogs never appear here.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        iniciar();
        android.app.AlertDialog valorar = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(valorar.isShowing());
        assertEquals(app.getString(R.string.rate_message), mensaje(valorar));
    }

    /**
     * Launches exactly enough times for the prompt to appear, presses the given button, then
     * checks that the next launch does not prompt again.
     */
    private void valoracionNoVuelveTrasPulsar(int boton) {
        int arranques = app.getResources().getInteger(R.integer.rate_launches_until_prompt);
        for (int i = 0; i < arranques; i++) {
            iniciar();
        }
        android.app.AlertDialog valorar = ShadowAlertDialog.getLatestAlertDialog();
        pulsar(valorar.getButton(boton));
        // Cleared so that the prompt from before the press cannot be mistaken for a new one.
        ShadowAlertDialog.reset();
        iniciar();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void valoracionNoVuelveTrasValorar() {
        valoracionNoVuelveTrasPulsar(DialogInterface.BUTTON_POSITIVE);
        // The rate button also opens this package's store details page.
        Intent tienda = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), tienda.getDataString());
    }

    @Test
    public void valoracionNoVuelveTrasNoGracias() {
        valoracionNoVuelveTrasPulsar(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void enlacesDeLaPagina() {
        MainActivity activity = iniciar();
        WebViewClient cliente = cliente(activity);
        // Returning true means the activity handled the custom-scheme link itself, so the WebView
        // does not try to load it.
        assertTrue(cliente.shouldOverrideUrlLoading(web(activity), "menushareapp://compartir"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent compartir = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                compartir.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(cliente.shouldOverrideUrlLoading(web(activity), "menumoreapp://mas"));
        assertEquals("market://search?q=pub:" + app.getString(R.string.developer),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With no app store on the device the link does nothing, and the app goes on.
        shadowOf(app).checkActivities(true);
        assertTrue(cliente.shouldOverrideUrlLoading(web(activity), "menumoreapp://mas"));

        assertTrue(cliente.shouldOverrideUrlLoading(web(activity), "menuexitapp://salir"));
        assertEquals(app.getString(R.string.mensaje_salir_app), mensaje(dialogo()));

        // Ordinary page links return false, so the WebView loads them itself.
        assertFalse(cliente.shouldOverrideUrlLoading(web(activity), webUrl + "otra"));
    }

    @Test
    public void atrasVuelveALaPrincipalYDesdeEllaPideSalir() {
        MainActivity activity = iniciar();
        WebView webView = web(activity);
        // The history that a real WebView keeps as the page is followed.
        shadowOf(webView).pushEntryToHistory(webUrl);
        shadowOf(webView).pushEntryToHistory(webUrl + "?p=1");
        // With history ending on webUrl?p=1, back reloads the main page and clears the history
        // instead of asking; a second back on the main page opens the exit dialog.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(webUrl, shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        activity.onBackPressed();
        assertTrue(dialogo().isShowing());

        ShadowDialog.reset();
        // Here the history ends on the main page after another page, and back asks to exit at
        // once, so the deciding factor is the current entry, not how deep the history is.
        shadowOf(webView).pushEntryToHistory(webUrl + "otra");
        shadowOf(webView).pushEntryToHistory(webUrl);
        activity.onBackPressed();
        assertTrue(dialogo().isShowing());
    }

    @Test
    public void dialogoDeSalida() {
        // The counter is preset to 3 so the final assertion can show that an exit through the
        // positive button writes 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("countInterstitial", 3).commit();
        MainActivity activity = iniciar();
        activity.salirApp(1);
        // The negative button only closes the dialog, and the activity keeps running.
        pulsar(dialogo().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.salirApp(1);
        pulsar(dialogo().getButton(AlertDialog.BUTTON_NEUTRAL));
        // The neutral button opens one of three more-apps URLs, and which one is not fixed, so the
        // test only asserts that it is in the set.
        String mas = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(mas, Arrays.asList(app.getString(R.string.app_mas_url_1), app.getString(R.string.app_mas_url_2),
                app.getString(R.string.app_mas_url_3)).contains(mas));
        // When no activity can resolve the URL, the neutral button still leaves the activity
        // running.
        shadowOf(app).checkActivities(true);
        activity.salirApp(1);
        pulsar(dialogo().getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(activity.isFinishing());

        activity.salirApp(1);
        pulsar(dialogo().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, countInterstitial());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arranqueSinConexion() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launch take the offline path: a blank asset page, a
        // short toast and a blocking dialog whose positive button finishes the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = iniciar();
        assertEquals("file:///android_asset/blank.html", shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.noconnectionBig), mensaje(dialogo()));
        pulsar(dialogo().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
