/*
 * Holds one vocabulary word's kanji, romanization, English meaning and source file. All four are
 * set in the constructor and only read afterwards.
 */
import java.io.File;

public class VocabItem
{
    private String romanization,english,kanji;
    private File file;

    public VocabItem()
    {
        System.err.println("Shouldn't use default constructor in VocabItem");
    }

    public VocabItem(String k,String r,String e,File f)
    {
        romanization=r;
        english=e;
        // An empty kanji string is replaced by the hiragana form of the romanization, so words
        // without kanji still give kana from getKanji.
        if(k.equals(""))
            kanji=Kana.romajiLineToHiragana(romanization);
        else
            kanji=k;

        file=f;
    }

    public String getEnglish()
    {
        return english;
    }

    public String getRomanization()
    {
        return romanization;
    }

    public String getKanji()
    {
        return kanji;
    }

    public boolean fromFile(File f)
    {
        return f.equals(file);
    }

    /**
     * Overloads rather than overrides Object.equals, so only calls whose argument is typed
     * VocabItem use this field-by-field comparison.
     */
    public boolean equals(VocabItem v)
    {
        if(this.english.equals(v.english) &&
        this.romanization.equals(v.romanization) &&
        this.kanji.equals(v.kanji) &&
        this.file.equals(v.file))
            return true;

        return false;
    }
}
