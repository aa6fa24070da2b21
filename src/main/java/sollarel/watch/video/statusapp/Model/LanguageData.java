package sollarel.watch.video.statusapp.Model;

/** A video of a language list: the same fields as a category's. */
public class LanguageData extends CategoryData {
}
