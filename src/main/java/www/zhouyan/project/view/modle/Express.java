package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * An express (courier) company: its code, name and pinyin initials for the search in TextKDNActivity.
 * Entity mapped to the table "Express" of the company database.
 */
public class Express implements Serializable {

    private Long id;
    private String code;
    private String name;
    private String shortspell;

    public Express() {
    }

    public Express(Long id, String code, String name, String shortspell) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.shortspell = shortspell;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortspell() {
        return shortspell;
    }

    public void setShortspell(String shortspell) {
        this.shortspell = shortspell;
    }
}
