package lib.crlxcvel.hbifi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The start screen. On first run it puts the bundled content from the app's assets into the
 * external cache folder (res/ as it is, each lessonNN under assets/), then lists the lessons by
 * title with a "More apps" entry last. Subclasses supply the ads.
 */
public abstract class actUQZPELIS extends Activity {

	public static actUQZPELIS activity;

	public abstract void showAdFullscreen();

	public abstract void setAdView(LinearLayout lin);

	public abstract void destroyAd();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		actXZTE resources = new actXZTE(this);
		final classCFI mtools = new classCFI(this);
		final ArrayList<String> lessons = new ArrayList<String>();
		try {
			// lessons are numbered from lesson00 without gaps, as PaintActivity reads them
			for (int n = 0; getAssets().list(String.format("lesson%02d", n)).length > 0; n++)
				lessons.add(String.format("lesson%02d", n));
			if (!new File(resources.extStore, "res").exists()) {
				copyAssets(getAssets(), "res", new File(resources.extStore, "res"));
				for (String name : lessons)
					copyAssets(getAssets(), name, new File(resources.extStore, "assets/" + name));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		String[] titles = resources.getStringArray("lessons");
		final ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < lessons.size(); i++)
			items.add(titles != null && i < titles.length ? titles[i] : lessons.get(i));
		items.add("More apps");
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < lessons.size())
					openLesson(mtools, lessons.get(position), items.get(position), false);
				else
					startActivity(new Intent(actUQZPELIS.this, activityAFCIL.class));
			}
		});
		setContentView(list);
		if (lessons.size() == 1)
			openLesson(mtools, lessons.get(0), items.get(0), true);
	}

	void openLesson(classCFI mtools, String name, String title, boolean oneLesson) {
		Intent intent = new Intent(this, PaintActivity.class);
		intent.putExtra("lessonID", Integer.parseInt(name.substring(GLOBAL.namePxLesson.length())));
		intent.putExtra("title", title);
		intent.putExtra("counter", mtools.getAssetsFileCount(name, GLOBAL.imgExt, GLOBAL.namePxStep)
				+ mtools.getAssetsFileCount(name, GLOBAL.imgExt2, GLOBAL.namePxStep));
		intent.putExtra("oneLesson", oneLesson);
		startActivity(intent);
	}

	/** Copies an asset file, or a folder with all it holds, to target. */
	static void copyAssets(AssetManager assets, String path, File target) throws IOException {
		String[] children = assets.list(path);
		if (children.length > 0) {
			target.mkdirs();
			for (String child : children)
				copyAssets(assets, path + "/" + child, new File(target, child));
			return;
		}
		// a host may list nested files as paths, so a file makes its own folder
		target.getParentFile().mkdirs();
		InputStream in = assets.open(path);
		OutputStream out = new FileOutputStream(target);
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1)
			out.write(buffer, 0, count);
		out.close();
		in.close();
	}
}
