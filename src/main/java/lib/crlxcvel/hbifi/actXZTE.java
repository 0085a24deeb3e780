/*
 * Looks up strings, string arrays, colors, dimensions and PNG images from Android-style resource
 * files kept on disk under the app's cache folder, instead of from the packaged resources. Each
 * lookup tries a "new/res" tree before the "res" tree, and for strings and dimensions tries a
 * qualified "values-" folder before plain "values". The constructor fixes the country and screen
 * size bucket that choose those folders. Each XML lookup opens the file into the shared stream
 * field, hands it to classCFI.getXMLDocument and scans the elements for a matching name attribute.
 * A missing file falls through to the next candidate; a miss everywhere yields "", null or 0.
 */
package lib.crlxcvel.hbifi;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class actXZTE{
	/**
	 * Root for every lookup path; both the "new/res" and "res" trees sit under it.
	 */
	public File extStore;
	private Configuration config;
	public Locale locale;
	/**
	 * Reassigned by every XML lookup, so the stream it holds is only the one from the latest file
	 * opened.
	 */
	private InputStream is;
	private Context context;
	/**
	 * Supplies the "values-<size>" folder name used by getDimens.
	 */
	private ScreenType screenType; 
	
	public actXZTE(Context context)
	{
		this.context = context;
		// getExternalCacheDir returns null when shared storage is unavailable; every lookup
		// calls extStore.getAbsolutePath(), so the internal cache folder stands in then.
		extStore = context.getExternalCacheDir();
		if (extStore == null)
			extStore = context.getCacheDir();
		config = context.getResources().getConfiguration();
		locale = config.locale;
		// Undefined or unmatched size bits reach the default branch of the switch below.
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// keep only the screen size bits
		screenLayout = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch(screenLayout)
		{
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			screenType = ScreenType.small;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			screenType = ScreenType.normal;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			screenType = ScreenType.large;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			screenType = ScreenType.xlarge;
			break;
		default:
			// size not reported, derive it from the display height
			screenType = getScreenType(context);
			break;
		}
	}
	
	/**
	 * Buckets the display by height in dp. Example: 1920 px at density 3.0 gives 640 dp, which is
	 * not under 640, so it is large. The final return is reached only when dpHeight is NaN,
	 * because every comparison with NaN is false.
	 */
	public ScreenType getScreenType(Context context) {
        DisplayMetrics metrics = context.getResources().
                getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        if (dpHeight < 470) {
            return ScreenType.small;
        } else if (dpHeight < 640) {
            return ScreenType.normal;
        } else if (dpHeight < 960) {        
            return ScreenType.large;
        } else if (dpHeight >= 960) {
            return ScreenType.xlarge;
        }
        return ScreenType.normal;
    }
	
	/**
	 * Search order: downloaded country file, downloaded defaults, bundled country file (or bundled
	 * defaults if that is absent), then bundled defaults again. A literal backslash-n in the text
	 * becomes the platform line separator, so "a\nb" returns two lines.
	 */
	public String getString(String key)
	{
		// downloaded strings for the current country
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/new/res/values-"+locale.getCountry()+"/"+"strings.xml"));
			Document doc = classCFI.getXMLDocument(is);
			Element docEle = doc.getDocumentElement();
			NodeList nList = docEle.getElementsByTagName("string");
			// Returns the first element with the name, so an earlier duplicate hides later ones.
			for (int i = 0; i < nList.getLength(); i++)
			{
				Node nNode = nList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElement = (Element) nNode;
					String eTag = eElement.getAttribute("name");
					if(eTag.equals(key))
						return eElement.getTextContent().replace("\\n", System.getProperty("line.separator"));
				}
			}
		}
		catch(IOException ioe)
		{
			
		}
		
		// downloaded default strings
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/new/res/values/"+"strings.xml"));
			Document doc = classCFI.getXMLDocument(is);
			Element docEle = doc.getDocumentElement();
			NodeList nList = docEle.getElementsByTagName("string");
			for (int i = 0; i < nList.getLength(); i++)
			{
				Node nNode = nList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElement = (Element) nNode;
					String eTag = eElement.getAttribute("name");
					if(eTag.equals(key))
						return eElement.getTextContent().replace("\\n", System.getProperty("line.separator"));
				}
			}
		}
		catch(IOException ioe)
		{
			
		}
		
		// bundled strings for the current country, else the bundled defaults
		Document doc;
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath() +
					"/res/values-" + locale.getCountry() + "/" +
					"strings.xml"));
			doc = classCFI.getXMLDocument(is);
		}
		catch (IOException ioe) 
		{
			try
			{
				is = new FileInputStream(new File(extStore.getAbsolutePath() +"/res/values/"+ "strings.xml"));
				doc = classCFI.getXMLDocument(is);
			}
			catch(IOException ioe1)
			{
				// Neither bundled file could be opened, so the later defaults pass would fail as
				// well.
				return "";
			}
		}
		
		Element docEle = doc.getDocumentElement();
		NodeList nList = docEle.getElementsByTagName("string");
		for (int i = 0; i < nList.getLength(); i++)
		{
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement = (Element) nNode;
				String eTag = eElement.getAttribute("name");
				if(eTag.equals(key))
				{
					return eElement.getTextContent().replace("\\n", System.getProperty("line.separator"));
				}
			}
		}
		
		// Covers a country file that opened but lacked the key. If doc already came from the
		// defaults, the same file is scanned twice.
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath() + "/res/values/" + "strings.xml"));
			Document doc1 = classCFI.getXMLDocument(is);
			Element docEle1 = doc1.getDocumentElement();
			NodeList nList1 = docEle1.getElementsByTagName("string");
			for (int i = 0; i < nList1.getLength(); i++)
			{
				Node nNode1 = nList1.item(i);
				if (nNode1.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElement1 = (Element) nNode1;
					String eTag1 = eElement1.getAttribute("name");
					if(eTag1.equals(key))
					{
						return eElement1.getTextContent().replace("\\n", System.getProperty("line.separator"));
					}
				}
			}
		} 
		catch(IOException ioe)
		{
			
		}
				
		// Empty string signals a miss in all four stages.
		return "";
	}
	
	/**
	 * Reads only the bundled tree. Returns null when no file opens or no array matches the key.
	 */
	public String[] getStringArray(String key)
	{
		String[] strp = null;
		Document doc;
		// bundled strings for the current country, else the bundled defaults
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values-"+locale.getCountry()+"/"+"strings.xml"));
			doc = classCFI.getXMLDocument(is);
		}
		catch(IOException ioe)
		{
			try
			{
				is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values/"+"strings.xml"));
				doc = classCFI.getXMLDocument(is);
			}
			catch(IOException ioe1)
			{
				return strp;
			}
		}
		
		Element docEle = doc.getDocumentElement();
		NodeList nList = docEle.getElementsByTagName("string-array");
		// The loop does not stop on a match, so with duplicate names the last array wins.
		for (int cl = 0; cl < nList.getLength(); cl++) 
		{
			Node nNode = nList.item(cl);
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement = (Element) nNode;
				if (!eElement.getAttribute("name").equals(key))
					continue;
				// getElementsByTagName searches all descendants, so nested item elements are
				// counted and copied too.
				NodeList nList_item = eElement.getElementsByTagName("item");
				strp = new String[nList_item.getLength()];
				for (int cl_item = 0; cl_item < nList_item.getLength(); cl_item++) 
				{
					Node nNode_item = nList_item.item(cl_item);
					strp[cl_item] = nNode_item.getTextContent();
				}
			}
		}
		return strp;
	}
	
	/**
	 * No country or size folder is used. The downloaded defaults are tried first, then the bundled
	 * defaults.
	 */
	public int getColor(String key)
	{
		Document doc;
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/new/res/values/"+"colors.xml"));
			doc = classCFI.getXMLDocument(is);
		}
		catch(IOException ioe)
		{
			try
			{
				is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values/"+"colors.xml"));
				doc = classCFI.getXMLDocument(is);
			}
			catch (FileNotFoundException e) 
			{
				return 0;
			}
		}
		
		Element docEle = doc.getDocumentElement();
		NodeList nList = docEle.getElementsByTagName("color");
		for (int i = 0; i < nList.getLength(); i++)
		{
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement = (Element) nNode;
				String eTag = eElement.getAttribute("name");
				if(eTag.equals(key))
				{
					// Color.parseColor takes forms such as "#FF0000", giving 0xFFFF0000. Other
					// text throws IllegalArgumentException, which is not caught here.
					return Color.parseColor(eElement.getTextContent());
				}
			}
		}
		
		// Covers the case where the downloaded file opened but lacked the key. If doc already came
		// from the bundled file, it is rescanned.
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values/"+"colors.xml"));
			doc = classCFI.getXMLDocument(is);
		} 
		catch (FileNotFoundException f)
		{
			return 0;
		}
		Element docEle1 = doc.getDocumentElement();
		NodeList nList1 = docEle1.getElementsByTagName("color");
		for (int i = 0; i < nList1.getLength(); i++)
		{
			Node nNode1 = nList1.item(i);
			if (nNode1.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement1 = (Element) nNode1;
				String eTag1 = eElement1.getAttribute("name");
				if(eTag1.equals(key))
				{
					return Color.parseColor(eElement1.getTextContent());
				}
			}
		}
		
		// 0 is also fully transparent black, so a miss cannot be told apart from that color.
		return 0;
	}
	
	/**
	 * Same four-stage order as getString, with the screen size bucket in place of the country. The
	 * value is returned in dp units.
	 */
	public int getDimens(String key)
	{
		// downloaded dimensions for the current screen size
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+
					"/new/res/values-"+screenType.toString()+"/"+
					"dimens.xml"));
			Document doc = classCFI.getXMLDocument(is);
			Element docEle = doc.getDocumentElement();
			NodeList nList = docEle.getElementsByTagName("dimen");
			for (int i = 0; i < nList.getLength(); i++)
			{
				Node nNode = nList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElement = (Element) nNode;
					String eTag = eElement.getAttribute("name");
					if(eTag.equals(key))
					{
						// "16dp" becomes 16. A decimal such as "1.5dp" or another unit such as
						// "12px" makes parseInt throw NumberFormatException.
						String val = eElement.getTextContent();
						val = val.replace("dp", ""); 
						val = val.replace("sp", "");
						return Integer.parseInt(val);
					}
				}
			}
		}
		catch(IOException ioe)
		{
			
		}
		
		// downloaded default dimensions
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/new/res/values/"+"dimens.xml"));
			Document doc = classCFI.getXMLDocument(is);
			Element docEle1 = doc.getDocumentElement(); 
			NodeList nList1 = docEle1.getElementsByTagName("dimen");
			for (int i = 0; i < nList1.getLength(); i++)
			{
				Node nNode1 = nList1.item(i);
				if (nNode1.getNodeType() == Node.ELEMENT_NODE)
				{
					Element eElement1 = (Element) nNode1;
					String eTag1 = eElement1.getAttribute("name");
					if(eTag1.equals(key))
					{
						String val = eElement1.getTextContent();
						val = val.replace("dp", "");
						val = val.replace("sp", "");
						return Integer.parseInt(val);
					}
				}
			}
		} catch (IOException e) {
			
		}
		
		// bundled dimensions for the current screen size, else the bundled defaults
		Document doc;
		try
		{
			is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values-"+screenType.toString()+"/"+"dimens.xml"));
			doc = classCFI.getXMLDocument(is);
		} catch (IOException e) {
			try {
				is = new FileInputStream(new File(extStore.getAbsolutePath()+"/res/values/"+"dimens.xml"));
				doc = classCFI.getXMLDocument(is);
			} catch (IOException e1) {
				return 0;
			}
		}
		Element docEle2 = doc.getDocumentElement();
		NodeList nList2 = docEle2.getElementsByTagName("dimen");
		for (int i = 0; i < nList2.getLength(); i++)
		{
			Node nNode2 = nList2.item(i);
			if (nNode2.getNodeType() == Node.ELEMENT_NODE)
			{
				Element eElement2 = (Element) nNode2;
				String eTag2 = eElement2.getAttribute("name");
				if(eTag2.equals(key))
				{
					String val = eElement2.getTextContent();
					val = val.replace("dp", "");
					val = val.replace("sp", "");
					return Integer.parseInt(val);
				}
			}
		}
		
		// 0 means the key was found in none of the candidate files.
		return 0;
	}
	
	/**
	 * Converts the dp value from getDimens to pixels. For example, 16 at density 1.5 gives 24.0,
	 * and 15 at density 1.33 gives 19.95. The cast truncates, so the latter returns 19.
	 */
	public int getDimensPx(String key)
	{
		int d = getDimens(key);
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, r.getDisplayMetrics());
		return (int) px;
	}
	
	/**
	 * Prefers the downloaded PNG when it exists. BitmapFactory.decodeFile returns null when the
	 * bundled file is also missing or cannot be decoded.
	 */
	public Bitmap getBitmap(String key)
	{
		File file = new File(extStore.getAbsolutePath()+"/new/res/drawable/"+key+".png");
		if(file.exists())
			return BitmapFactory.decodeFile(extStore.getAbsolutePath()+"/new/res/drawable/"+key+".png");
		else
			return BitmapFactory.decodeFile(extStore.getAbsolutePath()+"/res/drawable/"+key+".png"); 
	}
	
	/**
	 * Same file choice as getBitmap. The Drawable is built from the path with the context's
	 * resources, so it is scaled for the display density.
	 */
	public Drawable getDrawable(String key)
	{
		File file = new File(extStore.getAbsolutePath()+"/new/res/drawable/"+key+".png");
		if(file.exists())
			return new BitmapDrawable(context.getResources(),extStore.getAbsolutePath()+"/new/res/drawable/"+key+".png");
		else
			return new BitmapDrawable(context.getResources(),extStore.getAbsolutePath()+"/res/drawable/"+key+".png");
	}
	
	static enum ScreenType
	{
		/**
		 * Lowercase names match the folder suffixes used in the resource paths.
		 */
		small, normal, large, xlarge;
		
	}
}
