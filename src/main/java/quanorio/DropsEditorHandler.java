/*
 * Holds a single static drops editor GUI reference shared by the class.
 */
package quanorio;

public class DropsEditorHandler {

    private static DropsEditorGUI editorGui;

}
