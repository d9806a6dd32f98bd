/*
 * Builds a fixed set of thirty image buttons, each tied to one sound sample, and serves them as
 * the items of an adapter-backed view. The constructor creates every button at once and loads each
 * sample into the shared SoundPool, so getCount, getItem and getView only index into the
 * ready-made list and never build or recycle views. A tap reaches onClick, which plays the
 * button's sample through the same pool and starts a BgColorTask that fades the button's
 * background to white on the main thread. The context passed in must be an Activity, because each
 * button is registered with it for a context menu.
 */
package com.lanlevel.thefoxsoundboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter and the click listener for all of its buttons, so one onClick handles
 * every tap and tells buttons apart only by the view it receives.
 */
public class SoundButtonAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Used to create views, read drawables and load samples; generateButtons also casts it to
     * Activity, so any other Context type throws ClassCastException during construction.
     */
    private Context mContext;
    /**
     * Filled once by generateButtons; list order is the on-screen position, e.g. bird at 0 and the
     * end song at 29.
     */
    private List<SoundboardButton> soundButtons;
    /**
     * Shared with the caller; each button stores the sample id this pool returned from load, and
     * onClick plays that id back through this same pool, so the ids only have meaning for this
     * pool.
     */
    private SoundPool soundPool;
    /**
     * Only read while generateButtons runs, so a later change to this field reaches no button
     * already built.
     */
    private int mVolume = 1;

    /**
     * Constructor method
     */
    public SoundButtonAdapter(Context c, SoundPool sp){
        this.mContext = c;
        this.soundPool = sp;
        // mVolume stays 1, full gain: SoundPool plays on the music stream at that stream's volume,
        // so the volume keys and later changes to it are heard on every button.
        // Must run after mContext and soundPool are set, since every button loads its sound from
        // them.
        generateButtons();
    }

    /**
     * For each of our sounds generate a button
     */
    private void generateButtons(){
        // Starts an empty list; each block below appends exactly one button, thirty in all, which
        // is what getCount reports.
        this.soundButtons = new ArrayList<SoundboardButton>();

        // Padding on all four sides of every button, in pixels since View.setPadding takes pixel
        // values; it is not scaled by screen density.
        int padding = 6;

        // Each block repeats the same steps: create the view, set its picture, load its sample and
        // keep the returned id, route taps to this adapter, stretch the picture, pad it, set
        // volume and display name, record the raw resource, register the button with the Activity
        // for its context menu, then append. To add a sound, copy a block and place it where it
        // should appear, since the append order sets its position.
        SoundboardButton bird = new SoundboardButton(this.mContext);
        bird.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bird));
        // The load call hands back the pool's sample id at once; onClick later passes exactly this
        // id to play.
        bird.setSoundID(this.soundPool.load(this.mContext, R.raw.bird_orig, 1));
        bird.setOnClickListener(this);
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        bird.setScaleType(ImageView.ScaleType.FIT_XY);
        bird.setPadding(padding,padding,padding,padding);
        // Every button gets the same mVolume, which is 1 here.
        bird.setVolume(mVolume);
        bird.setName("Bird");
        // The button now carries both the pool's sample id, used by onClick, and the resource id
        // the sample was loaded from.
        bird.setRawResourceID(R.raw.bird_orig);
        ((Activity) mContext).registerForContextMenu(bird);
        // Appended first, so bird is position 0.
        this.soundButtons.add(bird);

        SoundboardButton cat = new SoundboardButton(this.mContext);
        cat.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cat));
        cat.setSoundID(this.soundPool.load(this.mContext, R.raw.cat_orig, 1));
        cat.setOnClickListener(this);
        cat.setScaleType(ImageView.ScaleType.FIT_XY);
        cat.setPadding(padding,padding,padding,padding);
        cat.setVolume(mVolume);
        cat.setName("Cat");
        cat.setRawResourceID(R.raw.cat_orig);
        ((Activity) mContext).registerForContextMenu(cat);
        this.soundButtons.add(cat);

        SoundboardButton cow = new SoundboardButton(this.mContext);
        cow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cow));
        cow.setSoundID(this.soundPool.load(this.mContext, R.raw.cow_orig, 1));
        cow.setOnClickListener(this);
        cow.setScaleType(ImageView.ScaleType.FIT_XY);
        cow.setPadding(padding,padding,padding,padding);
        cow.setVolume(mVolume);
        cow.setName("Cow");
        cow.setRawResourceID(R.raw.cow_orig);
        ((Activity) mContext).registerForContextMenu(cow);
        this.soundButtons.add(cow);

        SoundboardButton dog = new SoundboardButton(this.mContext);
        dog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.dog));
        dog.setSoundID(this.soundPool.load(this.mContext, R.raw.dog_orig, 1));
        dog.setOnClickListener(this);
        dog.setScaleType(ImageView.ScaleType.FIT_XY);
        dog.setPadding(padding,padding,padding,padding);
        dog.setVolume(mVolume);
        dog.setName("Dog");
        dog.setRawResourceID(R.raw.dog_orig);
        ((Activity) mContext).registerForContextMenu(dog);
        this.soundButtons.add(dog);

        SoundboardButton duck = new SoundboardButton(this.mContext);
        duck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.duck));
        duck.setSoundID(this.soundPool.load(this.mContext, R.raw.duck_orig, 1));
        duck.setOnClickListener(this);
        duck.setScaleType(ImageView.ScaleType.FIT_XY);
        duck.setPadding(padding,padding,padding,padding);
        duck.setVolume(mVolume);
        duck.setName("Duck");
        duck.setRawResourceID(R.raw.duck_orig);
        ((Activity) mContext).registerForContextMenu(duck);
        this.soundButtons.add(duck);

        SoundboardButton elephant = new SoundboardButton(this.mContext);
        elephant.setImageDrawable(mContext.getResources().getDrawable(R.drawable.elephant));
        elephant.setSoundID(this.soundPool.load(this.mContext, R.raw.elephant_orig, 1));
        elephant.setOnClickListener(this);
        elephant.setScaleType(ImageView.ScaleType.FIT_XY);
        elephant.setPadding(padding,padding,padding,padding);
        elephant.setVolume(mVolume);
        elephant.setName("Elephant");
        elephant.setRawResourceID(R.raw.elephant_orig);
        ((Activity) mContext).registerForContextMenu(elephant);
        this.soundButtons.add(elephant);

        SoundboardButton fish = new SoundboardButton(this.mContext);
        fish.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fish));
        fish.setSoundID(this.soundPool.load(this.mContext, R.raw.fish_orig, 1));
        fish.setOnClickListener(this);
        fish.setScaleType(ImageView.ScaleType.FIT_XY);
        fish.setPadding(padding,padding,padding,padding);
        fish.setVolume(mVolume);
        fish.setName("Fish");
        fish.setRawResourceID(R.raw.fish_orig);
        ((Activity) mContext).registerForContextMenu(fish);
        this.soundButtons.add(fish);

        SoundboardButton frog = new SoundboardButton(this.mContext);
        frog.setImageDrawable(mContext.getResources().getDrawable(R.drawable.frog));
        frog.setSoundID(this.soundPool.load(this.mContext, R.raw.frog_orig, 1));
        frog.setOnClickListener(this);
        frog.setScaleType(ImageView.ScaleType.FIT_XY);
        frog.setPadding(padding,padding,padding,padding);
        frog.setVolume(mVolume);
        frog.setName("Frog");
        frog.setRawResourceID(R.raw.frog_orig);
        ((Activity) mContext).registerForContextMenu(frog);
        this.soundButtons.add(frog);

        SoundboardButton mouse = new SoundboardButton(this.mContext);
        mouse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mouse));
        mouse.setSoundID(this.soundPool.load(this.mContext, R.raw.mouse_orig, 1));
        mouse.setOnClickListener(this);
        mouse.setScaleType(ImageView.ScaleType.FIT_XY);
        mouse.setPadding(padding,padding,padding,padding);
        mouse.setVolume(mVolume);
        mouse.setName("Mouse");
        mouse.setRawResourceID(R.raw.mouse_orig);
        ((Activity) mContext).registerForContextMenu(mouse);
        this.soundButtons.add(mouse);

        SoundboardButton seal = new SoundboardButton(this.mContext);
        seal.setImageDrawable(mContext.getResources().getDrawable(R.drawable.seal));
        seal.setSoundID(this.soundPool.load(this.mContext, R.raw.seal_orig, 1));
        seal.setOnClickListener(this);
        seal.setScaleType(ImageView.ScaleType.FIT_XY);
        seal.setPadding(padding,padding,padding,padding);
        seal.setVolume(mVolume);
        seal.setName("Seal");
        seal.setRawResourceID(R.raw.seal_orig);
        ((Activity) mContext).registerForContextMenu(seal);
        this.soundButtons.add(seal);

        SoundboardButton onesound = new SoundboardButton(this.mContext);
        onesound.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theresonesound));
        // The raw resource passed to load here must be the same one passed to setRawResourceID
        // below, or the two ids on the button point at different files.
        onesound.setSoundID(this.soundPool.load(this.mContext, R.raw.thersonesound_orig, 1));
        onesound.setOnClickListener(this);
        onesound.setScaleType(ImageView.ScaleType.FIT_XY);
        onesound.setPadding(padding,padding,padding,padding);
        onesound.setVolume(mVolume);
        onesound.setName("Theres one sound");
        onesound.setRawResourceID(R.raw.thersonesound_orig);
        ((Activity) mContext).registerForContextMenu(onesound);
        this.soundButtons.add(onesound);

        SoundboardButton thatnooneknows = new SoundboardButton(this.mContext);
        thatnooneknows.setImageDrawable(mContext.getResources().getDrawable(R.drawable.thatnooneknows));
        thatnooneknows.setSoundID(this.soundPool.load(this.mContext, R.raw.thatnooneknows_orig, 1));
        thatnooneknows.setOnClickListener(this);
        thatnooneknows.setScaleType(ImageView.ScaleType.FIT_XY);
        thatnooneknows.setPadding(padding,padding,padding,padding);
        thatnooneknows.setVolume(mVolume);
        thatnooneknows.setName("That no one knows");
        thatnooneknows.setRawResourceID(R.raw.thatnooneknows_orig);
        ((Activity) mContext).registerForContextMenu(thatnooneknows);
        this.soundButtons.add(thatnooneknows);

        // Position 12; the picture and sample resource names differ, so the pairing is set only by
        // this block.
        SoundboardButton whatdoestheFoxsay = new SoundboardButton(this.mContext);
        whatdoestheFoxsay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox1));
        whatdoestheFoxsay.setSoundID(this.soundPool.load(this.mContext, R.raw.whatdoesthefoxsay_orig, 1));
        whatdoestheFoxsay.setOnClickListener(this);
        whatdoestheFoxsay.setScaleType(ImageView.ScaleType.FIT_XY);
        whatdoestheFoxsay.setPadding(padding,padding,padding,padding);
        whatdoestheFoxsay.setVolume(mVolume);
        whatdoestheFoxsay.setName("What does the fox say");
        whatdoestheFoxsay.setRawResourceID(R.raw.whatdoesthefoxsay_orig);
        ((Activity) mContext).registerForContextMenu(whatdoestheFoxsay);
        this.soundButtons.add(whatdoestheFoxsay);

        SoundboardButton whatdoestheFoxsay2 = new SoundboardButton(this.mContext);
        whatdoestheFoxsay2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.whatthefoxsay2));
        whatdoestheFoxsay2.setSoundID(this.soundPool.load(this.mContext, R.raw.whatdoes2_orig, 1));
        whatdoestheFoxsay2.setOnClickListener(this);
        whatdoestheFoxsay2.setScaleType(ImageView.ScaleType.FIT_XY);
        whatdoestheFoxsay2.setPadding(padding,padding,padding,padding);
        whatdoestheFoxsay2.setVolume(mVolume);
        whatdoestheFoxsay2.setName("What does the fox say 2");
        whatdoestheFoxsay2.setRawResourceID(R.raw.whatdoes2_orig);
        ((Activity) mContext).registerForContextMenu(whatdoestheFoxsay2);
        this.soundButtons.add(whatdoestheFoxsay2);

        SoundboardButton paw = new SoundboardButton(this.mContext);
        paw.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_pawpawpaw1));
        paw.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_pawpawpaw_orig, 1));
        paw.setOnClickListener(this);
        paw.setScaleType(ImageView.ScaleType.FIT_XY);
        paw.setPadding(padding,padding,padding,padding);
        paw.setVolume(mVolume);
        paw.setName("Pa paw paw");
        paw.setRawResourceID(R.raw.fox_pawpawpaw_orig);
        ((Activity) mContext).registerForContextMenu(paw);
        this.soundButtons.add(paw);

        SoundboardButton kaka = new SoundboardButton(this.mContext);
        kaka.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_kakakaka));
        kaka.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_kakakaka_orig, 1));
        kaka.setOnClickListener(this);
        kaka.setScaleType(ImageView.ScaleType.FIT_XY);
        kaka.setPadding(padding,padding,padding,padding);
        kaka.setVolume(mVolume);
        kaka.setName("Ka ka Ka");
        kaka.setRawResourceID(R.raw.fox_kakakaka_orig);
        ((Activity) mContext).registerForContextMenu(kaka);
        this.soundButtons.add(kaka);

        SoundboardButton hatihati = new SoundboardButton(this.mContext);
        hatihati.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_hatihati));
        hatihati.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_hatihati_orig, 1));
        hatihati.setOnClickListener(this);
        hatihati.setScaleType(ImageView.ScaleType.FIT_XY);
        hatihati.setPadding(padding,padding,padding,padding);
        hatihati.setVolume(mVolume);
        hatihati.setName("Hati hati");
        hatihati.setRawResourceID(R.raw.fox_hatihati_orig);
        ((Activity) mContext).registerForContextMenu(hatihati);
        this.soundButtons.add(hatihati);

        SoundboardButton dingding = new SoundboardButton(this.mContext);
        dingding.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_dingding));
        dingding.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_dingding_orig, 1));
        dingding.setOnClickListener(this);
        dingding.setScaleType(ImageView.ScaleType.FIT_XY);
        dingding.setPadding(padding,padding,padding,padding);
        dingding.setVolume(mVolume);
        dingding.setName("Ding ding");
        dingding.setRawResourceID(R.raw.fox_dingding_orig);
        ((Activity) mContext).registerForContextMenu(dingding);
        this.soundButtons.add(dingding);

        SoundboardButton chachacha = new SoundboardButton(this.mContext);
        chachacha.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_chachacha2));
        chachacha.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_chachacha_orig, 1));
        chachacha.setOnClickListener(this);
        chachacha.setScaleType(ImageView.ScaleType.FIT_XY);
        chachacha.setPadding(padding,padding,padding,padding);
        chachacha.setVolume(mVolume);
        chachacha.setName("Cha cha");
        chachacha.setRawResourceID(R.raw.fox_chachacha_orig);
        ((Activity) mContext).registerForContextMenu(chachacha);
        this.soundButtons.add(chachacha);

        SoundboardButton bark = new SoundboardButton(this.mContext);
        bark.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_bark));
        bark.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_bark_orig, 1));
        bark.setOnClickListener(this);
        bark.setScaleType(ImageView.ScaleType.FIT_XY);
        bark.setPadding(padding,padding,padding,padding);
        bark.setVolume(mVolume);
        bark.setName("Bark");
        bark.setRawResourceID(R.raw.fox_bark_orig);
        ((Activity) mContext).registerForContextMenu(bark);
        this.soundButtons.add(bark);

        SoundboardButton aooo = new SoundboardButton(this.mContext);
        aooo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_aooooo));
        aooo.setSoundID(this.soundPool.load(this.mContext, R.raw.aooooo_orig, 1));
        aooo.setOnClickListener(this);
        aooo.setScaleType(ImageView.ScaleType.FIT_XY);
        aooo.setPadding(padding,padding,padding,padding);
        aooo.setVolume(mVolume);
        aooo.setName("Aooo");
        aooo.setRawResourceID(R.raw.aooooo_orig);
        ((Activity) mContext).registerForContextMenu(aooo);
        this.soundButtons.add(aooo);

        SoundboardButton aehiohehaha = new SoundboardButton(this.mContext);
        aehiohehaha.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fox_aehiuohehahee));
        aehiohehaha.setSoundID(this.soundPool.load(this.mContext, R.raw.fox_aehiuohehahee_orig, 1));
        aehiohehaha.setOnClickListener(this);
        aehiohehaha.setScaleType(ImageView.ScaleType.FIT_XY);
        aehiohehaha.setPadding(padding,padding,padding,padding);
        aehiohehaha.setVolume(mVolume);
        aehiohehaha.setName("Aehiohehahee");
        aehiohehaha.setRawResourceID(R.raw.fox_aehiuohehahee_orig);
        ((Activity) mContext).registerForContextMenu(aehiohehaha);
        this.soundButtons.add(aehiohehaha);

        SoundboardButton ancient_mystery = new SoundboardButton(this.mContext);
        ancient_mystery.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ancient_mystery));
        ancient_mystery.setSoundID(this.soundPool.load(this.mContext, R.raw.ancient_mystery, 1));
        ancient_mystery.setOnClickListener(this);
        ancient_mystery.setScaleType(ImageView.ScaleType.FIT_XY);
        ancient_mystery.setPadding(padding,padding,padding,padding);
        ancient_mystery.setVolume(mVolume);
        ancient_mystery.setName("Ancient mystery");
        ancient_mystery.setRawResourceID(R.raw.ancient_mystery);
        ((Activity) mContext).registerForContextMenu(ancient_mystery);
        this.soundButtons.add(ancient_mystery);

        SoundboardButton big_blue_eyes = new SoundboardButton(this.mContext);
        big_blue_eyes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.big_blue_eyes));
        big_blue_eyes.setSoundID(this.soundPool.load(this.mContext, R.raw.big_blue_eyesorig, 1));
        big_blue_eyes.setOnClickListener(this);
        big_blue_eyes.setScaleType(ImageView.ScaleType.FIT_XY);
        big_blue_eyes.setPadding(padding,padding,padding,padding);
        big_blue_eyes.setVolume(mVolume);
        big_blue_eyes.setName("Big blue eyes");
        big_blue_eyes.setRawResourceID(R.raw.big_blue_eyesorig);
        ((Activity) mContext).registerForContextMenu(big_blue_eyes);
        this.soundButtons.add(big_blue_eyes);

        SoundboardButton pointy_nose = new SoundboardButton(this.mContext);
        pointy_nose.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pointy_nose));
        pointy_nose.setSoundID(this.soundPool.load(this.mContext, R.raw.pointy_nose_orig, 1));
        pointy_nose.setOnClickListener(this);
        pointy_nose.setScaleType(ImageView.ScaleType.FIT_XY);
        pointy_nose.setPadding(padding,padding,padding,padding);
        pointy_nose.setVolume(mVolume);
        pointy_nose.setName("Pointy nose");
        pointy_nose.setRawResourceID(R.raw.pointy_nose_orig);
        ((Activity) mContext).registerForContextMenu(pointy_nose);
        this.soundButtons.add(pointy_nose);

        SoundboardButton chasing_mice = new SoundboardButton(this.mContext);
        chasing_mice.setImageDrawable(mContext.getResources().getDrawable(R.drawable.chasing_mice));
        chasing_mice.setSoundID(this.soundPool.load(this.mContext, R.raw.chasing_mice_orig, 1));
        chasing_mice.setOnClickListener(this);
        chasing_mice.setScaleType(ImageView.ScaleType.FIT_XY);
        chasing_mice.setPadding(padding,padding,padding,padding);
        chasing_mice.setVolume(mVolume);
        chasing_mice.setName("Chasing mice");
        chasing_mice.setRawResourceID(R.raw.chasing_mice_orig);
        ((Activity) mContext).registerForContextMenu(chasing_mice);
        this.soundButtons.add(chasing_mice);

        SoundboardButton digging_holes = new SoundboardButton(this.mContext);
        digging_holes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.digging_holes));
        digging_holes.setSoundID(this.soundPool.load(this.mContext, R.raw.digging_holes_orig, 1));
        digging_holes.setOnClickListener(this);
        digging_holes.setScaleType(ImageView.ScaleType.FIT_XY);
        digging_holes.setPadding(padding,padding,padding,padding);
        digging_holes.setVolume(mVolume);
        digging_holes.setName("Digging holes");
        digging_holes.setRawResourceID(R.raw.digging_holes_orig);
        ((Activity) mContext).registerForContextMenu(digging_holes);
        this.soundButtons.add(digging_holes);

        SoundboardButton hoorse = new SoundboardButton(this.mContext);
        hoorse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hoorse));
        hoorse.setSoundID(this.soundPool.load(this.mContext, R.raw.hoorse_orig, 1));
        hoorse.setOnClickListener(this);
        hoorse.setScaleType(ImageView.ScaleType.FIT_XY);
        hoorse.setPadding(padding,padding,padding,padding);
        hoorse.setVolume(mVolume);
        hoorse.setName("Ho.o.orse");
        hoorse.setRawResourceID(R.raw.hoorse_orig);
        ((Activity) mContext).registerForContextMenu(hoorse);
        this.soundButtons.add(hoorse);

        SoundboardButton moorse = new SoundboardButton(this.mContext);
        moorse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.moorse));
        moorse.setSoundID(this.soundPool.load(this.mContext, R.raw.moorse_orig, 1));
        moorse.setOnClickListener(this);
        moorse.setScaleType(ImageView.ScaleType.FIT_XY);
        moorse.setPadding(padding,padding,padding,padding);
        moorse.setVolume(mVolume);
        moorse.setName("Mo.o.orse");
        moorse.setRawResourceID(R.raw.moorse_orig);
        ((Activity) mContext).registerForContextMenu(moorse);
        this.soundButtons.add(moorse);

        // Last entry, position 29, so getCount returns 30 once the constructor finishes.
        SoundboardButton songButton = new SoundboardButton(this.mContext);
        songButton.setImageDrawable(mContext.getResources().getDrawable(R.drawable.the_fox_song));
        songButton.setSoundID(this.soundPool.load(this.mContext, R.raw.the_fox_song2, 1));
        songButton.setOnClickListener(this);
        songButton.setScaleType(ImageView.ScaleType.FIT_XY);
        songButton.setPadding(padding,padding,padding,padding);
        songButton.setVolume(mVolume);
        songButton.setName("End song");
        songButton.setRawResourceID(R.raw.the_fox_song2);
        ((Activity) mContext).registerForContextMenu(songButton);
        this.soundButtons.add(songButton);
    }

    /**
     * The number of buttons
     */
    public int getCount() {
        // Always 30 after construction, since the list is filled only in generateButtons and
        // nothing in this class removes items.
        return soundButtons.size();
    }

    public Object getItem(int position) {
        // Returns the SoundboardButton itself; positions outside 0 to 29 throw
        // IndexOutOfBoundsException from the list.
        return soundButtons.get(position);
    }

    public long getItemId(int position) {
        // Every position reports id 0, so ids can't tell items apart and callers must go by
        // position.
        return 0;
    }

    /**
     * Return the button at the specified position
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each position always maps to the same prebuilt button, so its
        // state, such as a running background fade, stays with that button wherever it is shown.
        return this.soundButtons.get(position);
    }

    /**
     * Flash the button's background and play its sound
     */
    public void onClick(View v) {
        // The cast holds for taps because this class attaches itself as listener only to
        // SoundboardButtons in generateButtons.
        SoundboardButton sb = (SoundboardButton)v;
        // Starts the flash at a pink-red; the task's first update switches it to orange
        // rgb(255,100,0), and from there it fades toward white.
        sb.setBackgroundColor(Color.rgb(255,0,100));
        // A new task per tap; each task changes only the button it was given.
        new BgColorTask(sb).execute(1);
        // Plays once (loop 0) at normal rate (1f) with priority 1, using the button's volume for
        // both left and right; execute returns at once, so the sound starts while the fade is
        // still running.
        soundPool.play(sb.getSoundID(), sb.getVolume(), sb.getVolume(), 1, 0, 1f);
    }

    /**
     * Fades one button's background from orange to white over 256 steps of at least 3 ms each,
     * roughly three quarters of a second plus scheduling delay.
     */
    private class BgColorTask extends AsyncTask<Integer, Integer, Long> {
        /**
         * Set once in the constructor; all three callbacks change only this button.
         */
        SoundboardButton button = null;

        public BgColorTask(SoundboardButton sb) {
            this.button = sb;
        }

        @Override
        protected Long doInBackground(Integer... sbs) {
            // n runs 0 to 255 inclusive, 256 steps; each step sleeps on the background thread,
            // then posts n to onProgressUpdate, which runs on the main thread where the view may
            // be changed.
            for(int n=0;n<=255;n++) {
                try {
                    Thread.sleep(3);
                    publishProgress(n);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return 1L;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Green is n+100 capped at 255 and blue is n: n=0 gives rgb(255,100,0), n=100 gives
            // rgb(255,200,100), n=155 reaches rgb(255,255,155), and n=255 gives white; green stays
            // at 255 from n=155 on.
            this.button.setBackgroundColor(Color.rgb(255,Math.min(progress[0]+100,255),progress[0]));
        }

        @Override
        protected void onPostExecute(Long result) {
            // Runs on the main thread after the loop ends, leaving white as the resting colour,
            // the same colour the last step n=255 produced.
            this.button.setBackgroundColor(Color.WHITE);
        }
    }
}
