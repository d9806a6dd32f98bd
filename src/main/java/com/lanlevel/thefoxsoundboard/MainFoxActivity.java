/*
 * Shows a grid of sound buttons that share one SoundPool, loads a banner ad and an interstitial
 * ad, and lets a long press save a button's sound as a system sound. onCreateContextMenu stores
 * the pressed button in currentMenuButton, and setRingtone later reads it, so a menu must open
 * before an item is chosen. setRingtone copies the button's raw resource to a folder on external
 * storage, adds it to MediaStore, and sets the new entry as the default sound for the chosen type.
 * The interstitial is shown as soon as onReceiveAd reports it loaded.
 */
package com.lanlevel.thefoxsoundboard;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainFoxActivity extends Activity implements AdListener
{
	private InterstitialAd interstitial;
	/**
	 * Created in onCreate, handed to the grid adapter for playback, and released in onDestroy.
	 */
	private SoundPool soundPool;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fox);

		interstitial = new InterstitialAd(this, INTERSTITIAL_ID);

		interstitial.loadAd(new AdRequest());
		interstitial.setAdListener(this);
	    
		// Volume keys then change the music stream, the same stream the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Allows at most 10 sounds playing at once; the last argument is the sample-rate quality,
		// left at its default of 0.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		
		GridView gridView = findViewById(R.id.gridView1);

		gridView.setAdapter(new SoundButtonAdapter(this, soundPool));
		
		AdView adView = this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());	
	    
	}

	

	
	/**
	 * Holds the button from the last context menu opened; setRingtone depends on it being set
	 * first.
	 */
	private SoundboardButton currentMenuButton = null;
	private static final String INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		// The cast works only because the views that open this menu are SoundboardButton
		// instances.
		currentMenuButton = (SoundboardButton) v;
		menu.clear();
		menu.setHeaderTitle("Set as...");
		// The group id (0 to 3) carries the chosen action; the item id is only the view id.
		menu.add(0, v.getId(), 0, "Set as ringtone");
		menu.add(1, v.getId(), 0, "Set as notification sound");
		menu.add(2, v.getId(), 0, "Set as alarm sound");
		menu.add(3, v.getId(), 0, "All of the above");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{

		Log.d("ringtone", "item "+item.getGroupId()+ " clicked. ");
		// The group id becomes the action number that the switch in setRingtone checks.
		setRingtone(item.getGroupId());
		return true;
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		soundPool.release();
	}

	//on pause of application.
	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDismissScreen(Ad ad)
	{

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error)
	{

	}

	@Override
	public void onLeaveApplication(Ad ad)
	{


	}

	@Override
	public void onPresentScreen(Ad ad)
	{


	}

	@Override
	public void onReceiveAd(Ad ad)
	{
		// The identity check keeps banner loads from showing the interstitial.
		if(ad == interstitial)
		{
			interstitial.show();
		}
	}

	private void setRingtone(int action)
	{
		
		
		String fileName = currentMenuButton.getName();
		// Removes whitespace before adding the extension, so a name like "Ring Ding" becomes
		// "RingDing.ogg".
		fileName = fileName.replaceAll("\\s+","")+".ogg";
		
		File storageDir = new File(Environment.getExternalStorageDirectory(), "TheFoxRingtones");
		if(!storageDir.exists())
		{
			// mkdirs also creates any missing parent folders.
			storageDir.mkdirs();
		}

		File newSoundFile = new File(storageDir+File.separator+fileName);
		
		
		// A resource URI with the numeric raw id lets the content resolver open the packaged
		// sound.
		Uri soundUri = Uri.parse("android.resource://com.lanlevel.thefoxsoundboard/"+currentMenuButton.getRawResourceID());
		

		ContentResolver contentResolver = getContentResolver();
		AssetFileDescriptor soundFile = null;

		try
		{
			Log.d("ringtone", "saving: "+soundUri);
			soundFile = contentResolver.openAssetFileDescriptor(soundUri, "r");
		}
		catch(FileNotFoundException e)
		{
			Log.d("ringtone", "soundfile=null");

		}

		// Copies in 1024-byte chunks and writes only the i bytes each read returned, since the
		// last read can be short.
		try {
				byte[] readData = new byte[1024];
				FileInputStream fis = soundFile.createInputStream();
				FileOutputStream fos = new FileOutputStream(newSoundFile);
				int i = fis.read(readData);

				while (i != -1)
				{
					fos.write(readData, 0, i);
					i = fis.read(readData);
				}

				fos.close();
				// Closing the stream also closes the asset file descriptor it reads.
				fis.close();
			}
			catch (IOException io)
			{
				Log.d("ringtone", "Exception while writing file to sd");
				Log.d("ringtone", io.getMessage());
				// A partial copy is neither registered nor made a default sound.
				return;
			}

		// All three sound flags are set so the file appears in the ringtone, notification and
		// alarm pickers, whichever action was chosen.
		ContentValues values = new ContentValues();

		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Fox - "+ currentMenuButton.getName());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Log.d("ringtone", "path: "+newSoundFile.getAbsolutePath());
		// Picks the internal or external audio table based on where the file's path lies.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath()); 
		Uri newUri = contentResolver.insert(uri, values);


    // Actions match the menu groups: 0 ringtone, 1 notification, 2 alarm, 3 all three. Any other
    // value still saves and registers the file but sets no default.
    switch(action)
	{
	case 0:
		// ringtone
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

		break;
	case 1:
		// notification
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
		break;
	case 2:
		// alarm
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
		break;
	case 3:
		//all
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);
		break;
	}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
}
