package lib.crlxcvel.hbifi;

class GLOBAL {

    public static final String imgBackgorundFile = "bg.png";
    public static final String imgIconFile = "icon.png";
    public static final String imgIconMoreAppsFile = "icon_moreapps.png";
    public static final String namePxLesson = "lesson"; // префикс папки урока
    public static final String namePxApp = "app"; // префикс в xml приложения
    public static final String namePxStep = "step_"; // префикс шага
    public static final String imgExt = ".png"; // png наш формат
    public static final String imgExt2 = ".jpg"; // jpg наш формат
    public static final String xmlListFile = "listdata.xml";
    public static final String nameNoMedia = ".nomedia"; // файл для игнора картинок галлереей

    public static final String resIconLock = "ico_rate"; // иконка замок
    public static final String resIconBuye = "ico_buy";
    public static final String resIconPoll = "ico_poll";

    /**
     * Alpha values on the 0..255 scale: 255 is fully opaque, 100 is about 39% opaque.
     */
    public static final int alfaOn = 100;
    public static final int alfaOff = 255;


}
