/*
 * An empty class with no fields or methods; instances carry no data.
 */
package www.zhouyan.project.view.modle;

public class ExpressDistinguish {

}
