/*
 * Robolectric tests that drive MainFoxActivity through its own views. start builds and idles the
 * activity, button takes a SoundboardButton from the grid's adapter, and longPress opens the
 * newest dialog. Each test starts a fresh activity. The tests check the grid and banner layout,
 * tap playback through the adapter's SoundPool, the long-press menu, and copying a raw clip to
 * external storage with a MediaStore insert and default tones. They also check that the
 * interstitial is shown once. The main looper is idled after each action so that posted work runs
 * before any assert.
 */
package com.lanlevel.thefoxsoundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainFoxActivityTest {

    /**
     * setup() runs create, start, resume and visible; idling afterwards delivers runnables posted
     * during startup, such as the stub interstitial's onReceiveAd.
     */
    private MainFoxActivity start() {
        MainFoxActivity activity = Robolectric.buildActivity(MainFoxActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * With a null convertView, the adapter supplies its view for that position; the cast holds
     * only while the adapter hands out SoundboardButtons.
     */
    private SoundboardButton button(MainFoxActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView1);
        return (SoundboardButton) grid.getAdapter().getView(position, null, grid);
    }

    /**
     * performLongClick returns true only if a long-click listener consumed the press, so the
     * assert fails when none is set; idling lets the dialog show before it is fetched.
     */
    private AlertDialog longPress(SoundboardButton button) {
        assertTrue(button.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startShowsTheButtonsWithTheirPicturesAndTheLoadedBannerBelow() {
        MainFoxActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridView1);
        // 30 entries means positions 0 to 29; the first and last are checked by name and by
        // drawable resource below.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals("Bird", button(activity, 0).getName());
        assertEquals("End song", button(activity, 29).getName());
        assertEquals(R.drawable.bird, shadowOf(button(activity, 0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.the_fox_song, shadowOf(button(activity, 29).getDrawable()).getCreatedFromResId());
        // A child with height above zero proves the grid was laid out, not merely given an
        // adapter.
        assertTrue(grid.getChildCount() > 0);
        assertTrue(grid.getChildAt(0).getHeight() > 0);

        AdView adView = activity.findViewById(R.id.adView);
        assertEquals("Ad", adView.getText().toString());
        assertTrue(adView.getHeight() > 0);
        // The banner's top at or below the grid's bottom places the ad under the grid.
        assertTrue(adView.getTop() >= grid.getBottom());
        // While the activity is in front, the volume keys must move the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void tapPlaysTheButtonsOwnClipAtFullGainAndFlashesItBackToWhite() throws Exception {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // The music stream is muted during start and raised to 3 before the tap; expecting a gain
        // of exactly 1f on both sides shows that the playback gain follows neither value.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        MainFoxActivity activity = start();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        GridView grid = activity.findViewById(R.id.gridView1);
        // The adapter's private soundPool field is read by reflection, so renaming that field
        // breaks this test.
        SoundPool soundPool = ReflectionHelpers.getField(grid.getAdapter(), "soundPool");
        ShadowSoundPool pool = shadowOf(soundPool);

        SoundboardButton cat = button(activity, 1);
        cat.performClick();

        // Right after the click, the background holds the flash colour rgb(255, 0, 100).
        assertEquals(Color.rgb(255, 0, 100), ((ColorDrawable) cat.getBackground()).getColor());
        // Playbacks are keyed by raw resource: position 1 must play cat_orig exactly once and
        // never bird_orig, which belongs to position 0.
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(R.raw.cat_orig);
        assertEquals(1, played.size());
        assertEquals(1f, played.get(0).leftVolume, 0f);
        assertEquals(1f, played.get(0).rightVolume, 0f);
        assertFalse(pool.wasResourcePlayed(R.raw.bird_orig));

        // Polls every 20 ms for up to 10 s, idling the main looper each round so a delayed reset
        // can run; the assert after the loop fails if white never comes.
        long end = System.currentTimeMillis() + 10000;
        while (((ColorDrawable) cat.getBackground()).getColor() != Color.WHITE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.WHITE, ((ColorDrawable) cat.getBackground()).getColor());
    }

    @Test
    public void longPressOffersTheFourSetAsEntries() {
        MainFoxActivity activity = start();
        AlertDialog menu = longPress(button(activity, 0));
        ShadowAlertDialog shadow = shadowOf(menu);
        assertEquals("Set as...", shadow.getTitle().toString());
        List<String> items = new ArrayList<>();
        // Items are read in display order, so the expected list fixes both text and order; the
        // other tests click by index (0 ringtone, 3 all of the above).
        for (int i = 0; i < shadow.getAdapter().getCount(); i++) {
            items.add(String.valueOf(shadow.getAdapter().getItem(i)));
        }
        assertEquals(Arrays.asList("Set as ringtone", "Set as notification sound", "Set as alarm sound",
                "All of the above"), items);
    }

    @Test
    public void setAsRingtoneCopiesTheClipRegistersItAndMakesItTheRingtone() throws Exception {
        File external = Environment.getExternalStorageDirectory();
        MainFoxActivity activity = start();
        // Position 10 holds the clip from raw thersonesound_orig, whose copy is named
        // Theresonesound.ogg.
        shadowOf(longPress(button(activity, 10))).clickOnItem(0);

        // This test doesn't make the folder beforehand, so picking the item must create
        // TheFoxRingtones itself.
        File copy = new File(external, "TheFoxRingtones/Theresonesound.ogg");
        byte[] clip;
        try (InputStream in = activity.getResources().openRawResource(R.raw.thersonesound_orig)) {
            clip = in.readAllBytes();
        }
        // The copy must match the raw resource byte for byte.
        assertArrayEquals(clip, Files.readAllBytes(copy.toPath()));

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        Uri table = inserts.get(0).getUri();
        // getContentUriForPath picks the external or internal audio table by the copy's path, so
        // the row must go to the table matching where the file landed.
        assertEquals(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), table);
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("Fox - Theres one sound", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertEquals("audio/ogg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // SIZE must equal the clip length in bytes.
        assertEquals(clip.length, (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertEquals(activity.getString(R.string.app_name), values.getAsString(MediaStore.Audio.Media.ARTIST));
        // All three flags are set even though only the ringtone item was picked; the choice shows
        // only in which default is set afterwards.
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
        assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));

        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        // A ringtone URI of the table URI plus "/" and an id points at the inserted row;
        // notification and alarm defaults stay null.
        assertTrue(ringtone.toString().startsWith(table + "/"));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void allOfTheAboveSetsEveryDefaultWhenTheFolderIsThere() {
        File external = Environment.getExternalStorageDirectory();
        // The folder is made before start so this covers the case where it already exists; mkdirs
        // returns true only when it created the folder.
        assertTrue(new File(external, "TheFoxRingtones").mkdirs());
        MainFoxActivity activity = start();
        // Item 3 is "All of the above".
        shadowOf(longPress(button(activity, 0))).clickOnItem(3);

        assertTrue(new File(external, "TheFoxRingtones/Bird.ogg").isFile());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        assertTrue(ringtone.toString().startsWith(
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri() + "/"));
        // All three defaults must point at the same inserted row.
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void theInterstitialIsShownOnceWhenItIsReceived() {
        MainFoxActivity activity = start();
        // One log line under the InterstitialAd tag means show() ran once, after the stub
        // delivered onReceiveAd during start's idle.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // A further onReceiveAd, here from the banner, must not show the interstitial again.
        activity.onReceiveAd((AdView) activity.findViewById(R.id.adView));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
