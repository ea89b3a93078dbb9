package galvonia.wolwal.mobile.model;

/**
 * Config values: title is the interface language, author the native language, description the
 * object language, cover the local update time, genre the default chapter.
 */
public class BookInfo {

    private String title = "";
    private String author = "";
    private String description = "";
    private String cover = "";
    private String genre = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
}
