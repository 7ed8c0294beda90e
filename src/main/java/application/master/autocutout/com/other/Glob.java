/*
 * Holds one mutable static folder-name string readable from anywhere.
 */
package application.master.autocutout.com.other;

public class Glob {

    public static String Edit_Folder_name = "Cut Paste Photo Effect";

}
