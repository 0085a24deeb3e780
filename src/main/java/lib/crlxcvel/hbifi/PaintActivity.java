/*
 * Shows one lesson as a numbered series of step images read from files, in a view (imgMain) that
 * the user can also draw on, with undo, redo, save and share. onCreate reads the lesson extras,
 * builds the step path list, shows step 0 and wires the toolbar; next and prev change position and
 * call SetPicture, which cross-fades through the back overlay. The dragMode and eraseMode flags
 * are shared by the toolbar handlers and kept in step with imgMain by dragMode, editMode and
 * changeEraserMode. Save and share rebuild imgMain's drawing cache and write it as PNG. hasAd lets
 * onCreate or onResume attach the ad view only once.
 */
package lib.crlxcvel.hbifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lib.crlxcvel.hbifi.painter.activityIUYQSB;
import lib.crlxcvel.hbifi.painter.classLENI;

/**
 * The OnColorChangedListener callback, colorChanged, receives the colour picked in the dialog that
 * showColorDialog opens with this activity as listener.
 */
public class PaintActivity extends Activity implements activityIUYQSB.OnColorChangedListener {

	final String LOG_TAG = "myLogs";
	final String LOG_AD = "myAds";
	/**
	 * Static so that the static setWidht can reach it; it holds the view of whichever
	 * PaintActivity ran onCreate last.
	 */
	static classLENI imgMain;
	/**
	 * Copied from the static actUQZPELIS.activity in onCreate and may be null, so every use of it
	 * is guarded.
	 */
	actUQZPELIS activity;
	int Lesson;
	String Title;
	private String[] mStrings;
	/**
	 * Index into mStrings of the step on screen; it starts at 0 and only the next and prev buttons
	 * change it.
	 */
	int position = 0;
	/**
	 * The view starts in drag mode, not paint mode, and outside eraser mode; the handlers below
	 * flip these flags only through editMode, dragMode and changeEraserMode.
	 */
	private boolean dragMode = true;
	private boolean eraseMode = false;
	ImageView back, btnRedo, btnUndo, btnDrag, btnEraser, btnSave;
	actXZTE resources;
	private classCFI mtools;
	/**
	 * hasAd is set wherever setAdView is called, so the ad is attached at most once per activity
	 * instance.
	 */
	boolean oneLesson, hasAd = false;
	int imgCount;
	Context context;

	/**
	 * The back key is consumed for every action, but it acts only on ACTION_DOWN. In a
	 * single-lesson launch it ends the whole process; otherwise it destroys the ad and then
	 * finishes. Other keys return false, so they are reported as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			switch (event.getAction()) {
			case KeyEvent.ACTION_DOWN:
				if (oneLesson) {
					System.exit(0);
					break;
				}
				if (activity != null)
					activity.destroyAd();
				finish();
				break;
			}
			return true;
		default:
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// activity is null when the system restores the lesson without the start screen
		if (!hasAd && activity != null && mtools.isOnline()) {
			// The ad container is the same canvas layout that onCreate uses.
			final LinearLayout list = (LinearLayout) findViewById(R.id.canvas);
			hasAd = true;
			activity.setAdView(list);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		resources = new actXZTE(this);
		setContentView(R.layout.activity_canvas);
		imgMain = (classLENI) findViewById(R.id.imgMain);
		back = (ImageView) findViewById(R.id.imgMain_back);
		mtools = new classCFI(this);
		activity = actUQZPELIS.activity;
		final LinearLayout list = (LinearLayout) findViewById(R.id.canvas);
		final LinearLayout barTop = (LinearLayout) findViewById(R.id.bar_top);
		// Both layout switches are string resources compared with the literal texts "true" and
		// "false".
		if (getString(R.string.white_background).equals("true"))
			list.setBackgroundColor(Color.WHITE);
		else
			list.setBackgroundDrawable(resources.getDrawable("bg_canvas"));
		if (getString(R.string.painter_available).equals("false"))
			barTop.setVisibility(View.GONE);
		// Same attachment as in onResume; setting hasAd here keeps onResume from adding a second
		// ad view.
		if ((list != null) & (activity != null) && mtools.isOnline()) {
			hasAd = true;
			activity.setAdView(list);
		}
		// The intent must carry extras or the next line throws; the "counter" value read below is
		// replaced by the file count at once.
		Bundle b = getIntent().getExtras();
		Lesson = b.getInt("lessonID");
		Title = b.getString("title");
		imgCount = b.getInt("counter");
		oneLesson = b.getBoolean("oneLesson");
		setTitle(Title);
		// Lesson 3 gives the folder "lesson03"; a number above 99 is not cut, so 123 gives
		// "lesson123".
		String locPath = String.format("lesson%02d", Lesson);
		// The step count is the number of step_ .png files plus step_ .jpg files. The loop below
		// then expects them to be named step_00 up to step_(count-1); for example, 3 png and 2 jpg
		// files give steps step_00 to step_04.
		imgCount = mtools.getFileCount(resources.extStore.getAbsolutePath()
				+ "/assets/" + locPath + "/", ".png", "step_");
		imgCount += mtools.getFileCount(resources.extStore.getAbsolutePath()
				+ "/assets/" + locPath + "/", ".jpg", "step_");
		Log.d(LOG_TAG, "Title:" + Title + " Lesson: " + Lesson + " Steps: "
				+ imgCount);
		// mStrings is sized from the file count, so with no step files it is empty and position 0
		// has no entry.
		mStrings = new String[imgCount];
		// each step uses the .png file if present, otherwise the .jpg one
		for (int i = 0; i < imgCount; i++) {
			boolean fExists = (new File(resources.extStore.getAbsolutePath()
					+ "/assets/" + locPath + "/"
					+ String.format("step_%02d.png", i))).exists();
			if (fExists)
				mStrings[i] = resources.extStore.getAbsolutePath()
						+ "/assets/" + locPath + "/"
						+ String.format("step_%02d.png", i);
			else
				mStrings[i] = resources.extStore.getAbsolutePath()
						+ "/assets/" + locPath + "/"
						+ String.format("step_%02d.jpg", i);
		}
		// The first step is shown without the fade animation. If it cannot be opened, or the
		// lesson has no steps, the view keeps whatever the layout gave it.
		InputStream istr = null;
		try {
			istr = new FileInputStream(mStrings[0]);
			imgMain.setImageBitmap(BitmapFactory.decodeStream(istr));
			istr.close();
		} catch (IOException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		final ImageView btnNext = (ImageView) findViewById(R.id.btnNext);
		btnNext.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnNext.setImageBitmap(resources.getBitmap("tl_next"));
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP: the pressed bitmap is shown while the finger
		// is down. Returning false lets the click listener set further down still fire. Every
		// toolbar button below follows this same pattern.
		btnNext.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnNext.setImageBitmap(resources.getBitmap("tl_next_on"));
					break;
				case 1:
					btnNext.setImageBitmap(resources.getBitmap("tl_next"));
					break;
				}
				return false;
			}

		});
		final ImageView btnPrev = (ImageView) findViewById(R.id.btnPrev);
		btnPrev.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnPrev.setImageBitmap(resources.getBitmap("tl_back"));
		btnPrev.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnPrev.setImageBitmap(resources.getBitmap("tl_back_on"));
					break;
				case 1:
					btnPrev.setImageBitmap(resources.getBitmap("tl_back"));
					break;
				}
				return false;
			}

		});
		final ImageView btnColor = (ImageView) findViewById(R.id.btnColor);
		btnColor.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnColor.setImageBitmap(resources.getBitmap("tl_colorpick"));
		btnColor.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnColor.setImageBitmap(resources
							.getBitmap("tl_colorpick_on"));
					break;
				case 1:
					btnColor.setImageBitmap(resources.getBitmap("tl_colorpick"));
					break;
				}
				return false;
			}

		});
		final ImageView btnClear = (ImageView) findViewById(R.id.btnClear);
		btnClear.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnClear.setImageBitmap(resources.getBitmap("tl_clear"));
		btnClear.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnClear.setImageBitmap(resources.getBitmap("tl_clear_on"));
					break;
				case 1:
					btnClear.setImageBitmap(resources.getBitmap("tl_clear"));
					break;
				}
				return false;
			}

		});
		final ImageView btnOpacity = (ImageView) findViewById(R.id.btnOpacity);
		btnOpacity.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnOpacity.setImageBitmap(resources.getBitmap("tl_trans"));
		btnOpacity.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnOpacity.setImageBitmap(resources
							.getBitmap("tl_trans_on"));
					break;
				case 1:
					btnOpacity.setImageBitmap(resources.getBitmap("tl_trans"));
					break;
				}
				return false;
			}

		});
		final ImageView btnWidth = (ImageView) findViewById(R.id.btnWidth);
		btnWidth.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnWidth.setImageBitmap(resources.getBitmap("tl_brush"));
		btnWidth.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnWidth.setImageBitmap(resources.getBitmap("tl_brush_on"));
					break;
				case 1:
					btnWidth.setImageBitmap(resources.getBitmap("tl_brush"));
					break;
				}
				return false;
			}

		});
		btnEraser = (ImageView) findViewById(R.id.btnEraser);
		btnEraser.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnEraser.setImageBitmap(resources.getBitmap("tl_erase"));
		btnEraser.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnEraser.setImageBitmap(resources
							.getBitmap("tl_erase_on"));
					break;
				case 1:
					btnEraser.setImageBitmap(resources.getBitmap("tl_erase"));
					break;
				}
				return false;
			}

		});
		final ImageView btnShare = (ImageView) findViewById(R.id.btnShare);
		btnShare.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnShare.setImageBitmap(resources.getBitmap("tl_share"));
		btnShare.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnShare.setImageBitmap(resources
							.getBitmap("tl_share_on"));
					break;
				case 1:
					btnShare.setImageBitmap(resources.getBitmap("tl_share"));
					break;
				}
				return false;
			}

		});
		btnDrag = (ImageView) findViewById(R.id.btnDrag);
		btnDrag.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnDrag.setImageBitmap(resources.getBitmap("tl_edit"));
		btnDrag.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnDrag.setImageBitmap(resources.getBitmap("tl_edit_on"));
					break;
				case 1:
					btnDrag.setImageBitmap(resources.getBitmap("tl_edit"));
					break;
				}
				return false;
			}

		});
		final SeekBar opacityBar = (SeekBar) findViewById(R.id.seekBar);
		final SeekBar widthBar = (SeekBar) findViewById(R.id.widthBar);
		// This is set before the width listener is attached, so it only moves the bar and does not
		// call setWidht.
		widthBar.setProgress(30);
		final ImageView magnifier = (ImageView) findViewById(R.id.btnMagnifier);
		magnifier.setScaleType(ImageView.ScaleType.FIT_CENTER);
		magnifier.setImageBitmap(resources.getBitmap("tl_zoom"));
		magnifier.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					magnifier.setImageBitmap(resources.getBitmap("tl_zoom_on"));
					break;
				case 1:
					magnifier.setImageBitmap(resources.getBitmap("tl_zoom"));
					break;
				}
				return false;
			}

		});
		btnUndo = (ImageView) findViewById(R.id.btnUndo);
		btnUndo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnUndo.setImageBitmap(resources.getBitmap("tl_undo"));
		btnUndo.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnUndo.setImageBitmap(resources.getBitmap("tl_undo_on"));
					break;
				case 1:
					btnUndo.setImageBitmap(resources.getBitmap("tl_undo"));
					break;
				}
				return false;
			}

		});
		btnRedo = (ImageView) findViewById(R.id.btnRedo);
		btnRedo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnRedo.setImageBitmap(resources.getBitmap("tl_redu"));
		btnRedo.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnRedo.setImageBitmap(resources.getBitmap("tl_redu_on"));
					break;
				case 1:
					btnRedo.setImageBitmap(resources.getBitmap("tl_redu"));
					break;
				}
				return false;
			}

		});
		btnSave = (ImageView) findViewById(R.id.btnSave);
		btnSave.setScaleType(ImageView.ScaleType.FIT_CENTER);
		btnSave.setImageBitmap(resources.getBitmap("tl_save"));
		btnSave.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case 0:
					btnSave.setImageBitmap(resources.getBitmap("tl_save_on"));
					break;
				case 1:
					btnSave.setImageBitmap(resources.getBitmap("tl_save"));
					break;
				}
				return false;
			}

		});
		// Hides both setting bars and calls resetMatrix on the drawing view, with no change to
		// drag or paint mode.
		magnifier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				opacityBar.setVisibility(View.GONE);
				widthBar.setVisibility(View.GONE);
				Toast toast = Toast.makeText(PaintActivity.this,
						resources.getString("toast_magnifier"), Toast.LENGTH_SHORT);
				toast.show();

				imgMain.resetMatrix();
			}
		});
		// Advances first, then loads the step. Next is hidden on the last index: with 5 steps,
		// going from 3 to 4 hides it. Otherwise prev is made visible again.
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				position++;
				SetPicture(position);
				if (position == imgCount - 1)
					btnNext.setVisibility(View.INVISIBLE);
				else
					btnPrev.setVisibility(View.VISIBLE);
			}
		});
		// On the first step prev leaves the lesson, by exiting the process in a single-lesson
		// launch and by finishing otherwise. Else it steps back and shows next again, since a step
		// now follows.
		btnPrev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (position <= 0)
					if (oneLesson) {
						System.exit(0);
					} else {
						finish();
					}
				else {
					position--;
					SetPicture(position);
					if (position >= 0)
						btnNext.setVisibility(View.VISIBLE);
				}
			}
		});
		// After opening the picker, drag mode and eraser mode are both left, so the chosen colour
		// applies to normal painting.
		btnColor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opacityBar.setVisibility(View.GONE);
				widthBar.setVisibility(View.GONE);
				showColorDialog();
				if (dragMode)
					editMode();
				if (eraseMode)
					changeEraserMode();
			}
		});
		// Toggles between drag and paint mode; each mode method updates the icon, the undo, redo
		// and save buttons, and imgMain.
		btnDrag.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opacityBar.setVisibility(View.GONE);
				widthBar.setVisibility(View.GONE);
				if (dragMode)
					editMode();
				else
					dragMode();
			}
		});
		// Opening the width bar closes the opacity bar, and the handler ends in paint mode
		// whichever way the bar toggled.
		btnWidth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast toast = Toast.makeText(PaintActivity.this,
						resources.getString("toast_width"), Toast.LENGTH_SHORT);
				toast.show();
				if (widthBar.getVisibility() == View.GONE) {
					widthBar.setVisibility(View.VISIBLE);
					opacityBar.setVisibility(View.GONE);
				} else
					widthBar.setVisibility(View.GONE);
				if (dragMode)
					editMode();
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opacityBar.setVisibility(View.GONE);
				widthBar.setVisibility(View.GONE);
				showClearDialog();
			}
		});
		btnOpacity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Toast toast = Toast.makeText(PaintActivity.this,
						resources.getString("toast_opacity"), Toast.LENGTH_SHORT);
				toast.show();
				// VISIBLE is 0 while INVISIBLE and GONE are positive, so any hidden state opens
				// the bar and a visible bar is closed.
				if (opacityBar.getVisibility() > 0) {
					opacityBar.setVisibility(View.VISIBLE);
					widthBar.setVisibility(View.GONE);
				} else
					opacityBar.setVisibility(View.GONE);
			}
		});
		// The eraser is toggled first; then drag mode is left so the eraser can act at once.
		btnEraser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				opacityBar.setVisibility(View.GONE);
				widthBar.setVisibility(View.GONE);
				changeEraserMode();
				if (dragMode)
					editMode();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sharePaint();
			}
		});
		btnUndo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				imgMain.Undo();
			}
		});
		btnRedo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				imgMain.Redo();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				savePaint();
			}
		});
		opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// On a 0–100 bar the alpha is inverted: progress 0 gives 255, 40 gives (int)(60 ×
				// 2.55) = 153, and 100 gives 0.
				imgMain.setAlpha((int) ((100 - progress) * 2.55));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		widthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Maps progress to a width of 0–80: 30 gives 24, 50 gives 40, 100 gives 80.
				imgMain.setWidht((int) (progress / 100d * 80));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * The cache is rebuilt and captured when the dialog opens, so the picture saved is the one on
	 * screen at that moment, not when OK is pressed. The suggested file name is the lesson title.
	 */
	protected void savePaint() {
		imgMain.destroyDrawingCache();
		imgMain.buildDrawingCache();
		final Bitmap toSave = imgMain.getDrawingCache();
		AlertDialog.Builder editalert = new AlertDialog.Builder(this);
		editalert.setTitle(resources.getString("dlg_save"));
		final EditText input = new EditText(this);
		input.setText(Title);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		editalert.setView(input);
		editalert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						String name = input.getText().toString();
						// Spaces and newlines become underscores, so "My cat\n" is saved as
						// My_cat_.png.
						name = name.replace(" ", "_");
						name = name.replace("\n", "_");
						FileOutputStream fileOutputStream = null;
						File path;
						// "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted
						// external storage the picture goes to the app's private files directory.
						if ("mounted".equals(android.os.Environment.getExternalStorageState())) {
							path = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
						} else {
							path = getFilesDir();
						}
						if (!path.exists()) {
							// mkdir creates only the last directory level of the path.
							path.mkdir();
						}
						File file = new File(path + "/" + name + ".png");
						// A file with the same name is replaced. A failure of createNewFile is
						// only logged; opening the stream decides whether saving goes on.
						if (file.exists()) {
							file.delete();
						}
						try {
							file.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						try {
							fileOutputStream = new FileOutputStream(file);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "Not saved: " + file,
									Toast.LENGTH_LONG).show();
							return;
						}
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream);
						// saved ends false if compress reports failure or closing the stream
						// throws, and the toast then shows "Not saved: " with the path.
						boolean saved = toSave.compress(Bitmap.CompressFormat.PNG, 80, bos);
						try {
							bos.close();
						} catch (Exception e) {
							saved = false;
						}
						Toast toast = Toast
								.makeText(
										getApplicationContext(),
										(saved ? resources.getString("toast_save") : "Not saved: ")
												+ file.toString(),
										Toast.LENGTH_LONG);
						toast.show();
					}
				});
		editalert.show();
	}

	/**
	 * Writes the current drawing to a fixed how2draw.png in the same directory choice as
	 * savePaint, replacing it on each share. It then opens a chooser with the stream URI and text
	 * from mtools.getMarketURI. Unlike saving, a failed compress or close gives no message.
	 */
	protected void sharePaint() {
		imgMain.destroyDrawingCache();
		imgMain.buildDrawingCache();
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		FileOutputStream fileOutputStream = null;
		File path;
		if ("mounted".equals(android.os.Environment.getExternalStorageState())) {
			path = android.os.Environment
					.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
		} else {
			path = getFilesDir();
		}
		if (!path.exists()) {
			path.mkdir();
		}
		File file = new File(path + "/" + "how2draw.png");
		if (file.exists()) {
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fileOutputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "Not saved: " + file, Toast.LENGTH_LONG).show();
			return;
		}
		BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
		// The cache was rebuilt at the top of this method, so this is the current drawing.
		imgMain.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 80, bos);
		try {
			bos.close();
		} catch (Exception e) {
		}
		// the receiving app reads the picture through ShareProvider, with this grant
		Uri uri = ShareProvider.uri(this);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		share.putExtra(Intent.EXTRA_TEXT, mtools.getMarketURI("123"));
		startActivity(Intent.createChooser(share, "Share Image"));
	}

	/**
	 * The picker starts from the paint's current colour and reports the choice to colorChanged.
	 */
	protected void showColorDialog() {
		new activityIUYQSB(this, this, imgMain.mPaint.getColor()).show();
	}

	/**
	 * The dialog can't be dismissed without a choice. Yes clears the drawing and also leaves
	 * eraser mode; No does nothing.
	 */
	protected void showClearDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(resources.getString("dlg_clear_title"));
		alert.setMessage(resources.getString("dlg_clear_text"));
		alert.setCancelable(false);
		alert.setPositiveButton(resources.getString("dlg_btn_yes"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						imgMain.clear();
						if (eraseMode)
							changeEraserMode();
					}
				});
		alert.setNegativeButton(resources.getString("dlg_btn_no"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alert.show();
	}

	/**
	 * The old drawing cache is dropped first so that ImageViewAnimatedChange snapshots what is on
	 * screen now. An index outside mStrings throws at the log line and is caught, leaving image
	 * and title unchanged. If the file can't be opened, icon_default is shown instead.
	 */
	void SetPicture(final int p) {
		try {
			imgMain.destroyDrawingCache();
			Log.d(LOG_TAG, "pos: " + p + " val: " + mStrings[p]);
			InputStream istr = null;
			try {
				istr = new FileInputStream(mStrings[p]);
				ImageViewAnimatedChange(PaintActivity.this, imgMain,
						BitmapFactory.decodeStream(istr));
				istr.close();
			} catch (java.io.IOException e) {
				e.printStackTrace();
				Log.d(LOG_TAG, "File not found: " + mStrings[p]);
				imgMain.setImageDrawable(resources.getDrawable("icon_default"));
			}
			// The title shows the zero-based step over the last index: with 5 steps, step 2 reads
			// "Title 2 / 4".
			setTitle(Title + " " + p + " / " + (imgCount - 1));
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the current image into the back overlay before the new bitmap is set, since setting
	 * it first would make the overlay show the new image. The overlay fades out while v fades in,
	 * and the overlay is hidden once its fade ends. c is used only to load the animations.
	 */
	public void ImageViewAnimatedChange(Context c, final ImageView v,
			final Bitmap new_image) {
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		back.setVisibility(View.VISIBLE);
		back.setImageBitmap(v.getDrawingCache());
		Animation anim_in = AnimationUtils
				.loadAnimation(c, android.R.anim.fade_in);
		Animation anim_out = AnimationUtils.loadAnimation(c,
				android.R.anim.fade_out);
		v.setImageBitmap(new_image);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				back.setVisibility(View.INVISIBLE);
			}
		});
		back.startAnimation(anim_out);
		v.startAnimation(anim_in);
	}

	@Override
	public void colorChanged(int color) {
		// Forwards the picked colour to the drawing view.
		imgMain.colorChanged(color);
	}

	/**
	 * Acts on the static view of the last created activity, so it throws a NullPointerException if
	 * no PaintActivity has run onCreate.
	 */
	public static void setWidht(int widht) {
		imgMain.setWidht(widht);
	}

	/**
	 * Entering drag mode hides undo, redo and save, which editMode shows again.
	 */
	public void dragMode() {
		dragMode = true;
		imgMain.dragMode();
		btnDrag.setImageBitmap(resources.getBitmap("tl_edit"));
		btnUndo.setVisibility(View.INVISIBLE);
		btnRedo.setVisibility(View.INVISIBLE);
		btnSave.setVisibility(View.INVISIBLE);
		Toast toast = Toast.makeText(this, resources.getString("toast_drag"),
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public void editMode() {
		dragMode = false;
		imgMain.editMode();
		btnDrag.setImageBitmap(resources.getBitmap("tl_drag"));
		btnUndo.setVisibility(View.VISIBLE);
		btnRedo.setVisibility(View.VISIBLE);
		btnSave.setVisibility(View.VISIBLE);
		Toast toast = Toast.makeText(this, resources.getString("toast_paint"),
				Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Toggles the eraser: the flag, the eraser icon and the imgMain mode change together, with a
	 * toast naming the new mode. Leaving eraser mode calls paintMode, not editMode, so drag mode
	 * is not changed here.
	 */
	public void changeEraserMode() {
		Toast toast;
		if (eraseMode) {
			toast = Toast.makeText(context, resources.getString("toast_paint"),
					Toast.LENGTH_SHORT);
			toast.show();
			btnEraser.setImageBitmap(resources.getBitmap("tl_erase"));
			eraseMode = false;
			imgMain.paintMode();
		} else {
			toast = Toast.makeText(context, resources.getString("toast_erase"),
					Toast.LENGTH_SHORT);
			toast.show();
			btnEraser.setImageBitmap(resources.getBitmap("tl_editor"));
			eraseMode = true;
			imgMain.eraserMode();
		}
	}
}
