package galvonia.wolwal.mobile.model;

import galvonia.wolwal.mobile.util.DownloadState;

/**
 * A language pack of the package list. author is its size in bytes, publisher its download key,
 * lang its version, genre its update time; owner is its download state and status the percentage shown.
 */
public class BookDetail {

    private String id;
    private String name;
    private String author;
    private String cover;
    private String lang;
    private String genre;
    private String publisher;
    private DownloadState owner;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public DownloadState getOwner() {
        return owner;
    }

    public void setOwner(DownloadState owner) {
        this.owner = owner;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
