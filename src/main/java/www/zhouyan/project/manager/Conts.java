package www.zhouyan.project.manager;

/**
 * Network constants.
 */
public class Conts {

    /**
     * UDP port on which network receipt printers answer the "XP0001FIND" broadcast and take their
     * address settings.
     */
    public static final int LISENT_PORT = 9000;
}
