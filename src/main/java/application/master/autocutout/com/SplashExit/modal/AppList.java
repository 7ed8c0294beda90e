/*
 * A plain holder of one entry's name, link and image string; the setters store values unchecked
 * and nothing is derived from them.
 */
package application.master.autocutout.com.SplashExit.modal;

/**
 * One app of the maker's app list.
 */
public class AppList {
    private String appName;
    private String appUrl;
    private String appImage;

    public String getAppName() {
        return appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
