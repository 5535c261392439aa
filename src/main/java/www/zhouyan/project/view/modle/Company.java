package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of company/CompanySave. CompanyUpdateFragment reads only the reply code, so no field
 * of the saved company is read from it.
 */
public class Company implements Serializable {
}
