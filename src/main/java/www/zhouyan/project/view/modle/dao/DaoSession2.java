/*
 * Builds and holds one greenDAO DAO for each of eleven company-side entity types over a shared
 * Database. The constructor copies each DAO's config from the master's map and gives the copy an
 * identity scope of the requested type. It then builds the DAO on that copy and registers it by
 * entity class, so the generic session methods can route an entity to its DAO. clear() empties
 * every identity scope, and the getters hand out the same DAO instances for the whole life of the
 * session.
 */
package www.zhouyan.project.view.modle.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import www.zhouyan.project.view.modle.CompanyConfigs;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Express;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.CompanyConfigsDao;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.ExpressDao;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.view.modle.ProColorsDao;
import www.zhouyan.project.view.modle.ProSizesDao;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.SkuDao;

/**
 * Session on the company database opened by {@link DaoMaster2}: one DAO per registered entity.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession2 extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each owns the identity scope (entity cache) that
     * its DAO reads and writes.
     */
    private final DaoConfig companyConfigsDaoConfig;
    private final DaoConfig goodsinfoDaoConfig;
    private final DaoConfig shopDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig payDaoConfig;
    private final DaoConfig orderListTableDaoConfig;
    private final DaoConfig skuDaoConfig;
    private final DaoConfig picDictSaveDaoConfig;
    private final DaoConfig proColorsDaoConfig;
    private final DaoConfig proSizesDaoConfig;
    private final DaoConfig expressDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter returns a stable
     * instance tied to this session.
     */
    private final CompanyConfigsDao companyConfigsDao;
    private final GoodsinfoDao goodsinfoDao;
    private final ShopDao shopDao;
    private final CustomerDao customerDao;
    private final PayDao payDao;
    private final OrderListTableDao orderListTableDao;
    private final SkuDao skuDao;
    private final PicDictSaveDao picDictSaveDao;
    private final ProColorsDao proColorsDao;
    private final ProSizesDao proSizesDao;
    private final ExpressDao expressDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below. For a missing entry,
     * get() returns null and the clone() call throws NullPointerException.
     */
    public DaoSession2(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() keeps this session's identity scope apart from the master's template and from
        // other sessions. initIdentityScope(type) then creates the cache: for example,
        // IdentityScopeType.Session gives the session its own entity cache, while None disables
        // caching.
        companyConfigsDaoConfig = daoConfigMap.get(CompanyConfigsDao.class).clone();
        companyConfigsDaoConfig.initIdentityScope(type);

        goodsinfoDaoConfig = daoConfigMap.get(GoodsinfoDao.class).clone();
        goodsinfoDaoConfig.initIdentityScope(type);

        shopDaoConfig = daoConfigMap.get(ShopDao.class).clone();
        shopDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        payDaoConfig = daoConfigMap.get(PayDao.class).clone();
        payDaoConfig.initIdentityScope(type);

        orderListTableDaoConfig = daoConfigMap.get(OrderListTableDao.class).clone();
        orderListTableDaoConfig.initIdentityScope(type);

        skuDaoConfig = daoConfigMap.get(SkuDao.class).clone();
        skuDaoConfig.initIdentityScope(type);

        picDictSaveDaoConfig = daoConfigMap.get(PicDictSaveDao.class).clone();
        picDictSaveDaoConfig.initIdentityScope(type);

        proColorsDaoConfig = daoConfigMap.get(ProColorsDao.class).clone();
        proColorsDaoConfig.initIdentityScope(type);

        proSizesDaoConfig = daoConfigMap.get(ProSizesDao.class).clone();
        proSizesDaoConfig.initIdentityScope(type);

        expressDaoConfig = daoConfigMap.get(ExpressDao.class).clone();
        expressDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs exist, because each one takes its config and
        // this session in its constructor.
        companyConfigsDao = new CompanyConfigsDao(companyConfigsDaoConfig, this);
        goodsinfoDao = new GoodsinfoDao(goodsinfoDaoConfig, this);
        shopDao = new ShopDao(shopDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        payDao = new PayDao(payDaoConfig, this);
        orderListTableDao = new OrderListTableDao(orderListTableDaoConfig, this);
        skuDao = new SkuDao(skuDaoConfig, this);
        picDictSaveDao = new PicDictSaveDao(picDictSaveDaoConfig, this);
        proColorsDao = new ProColorsDao(proColorsDaoConfig, this);
        proSizesDao = new ProSizesDao(proSizesDaoConfig, this);
        expressDao = new ExpressDao(expressDaoConfig, this);

        // Registration maps each entity class to its DAO, so session calls such as insert(entity)
        // or load(Shop.class, key) find the right DAO. A class that is not registered here cannot
        // be routed by those generic calls.
        registerDao(CompanyConfigs.class, companyConfigsDao);
        registerDao(Goodsinfo.class, goodsinfoDao);
        registerDao(Shop.class, shopDao);
        registerDao(Customer.class, customerDao);
        registerDao(Pay.class, payDao);
        registerDao(OrderListTable.class, orderListTableDao);
        registerDao(Sku.class, skuDao);
        registerDao(PicDictSave.class, picDictSaveDao);
        registerDao(ProColors.class, proColorsDao);
        registerDao(ProSizes.class, proSizesDao);
        registerDao(Express.class, expressDao);
    }

    /**
     * Drops every cached entity from all eleven scopes, so later loads read rows from the
     * database. Entities that callers already hold are left as they are.
     */
    public void clear() {
        companyConfigsDaoConfig.clearIdentityScope();
        goodsinfoDaoConfig.clearIdentityScope();
        shopDaoConfig.clearIdentityScope();
        customerDaoConfig.clearIdentityScope();
        payDaoConfig.clearIdentityScope();
        orderListTableDaoConfig.clearIdentityScope();
        skuDaoConfig.clearIdentityScope();
        picDictSaveDaoConfig.clearIdentityScope();
        proColorsDaoConfig.clearIdentityScope();
        proSizesDaoConfig.clearIdentityScope();
        expressDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; repeated calls give the same instance.
     */
    public CompanyConfigsDao getCompanyConfigsDao() {
        return companyConfigsDao;
    }

    public GoodsinfoDao getGoodsinfoDao() {
        return goodsinfoDao;
    }

    public ShopDao getShopDao() {
        return shopDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public PayDao getPayDao() {
        return payDao;
    }

    public OrderListTableDao getOrderListTableDao() {
        return orderListTableDao;
    }

    public SkuDao getSkuDao() {
        return skuDao;
    }

    public PicDictSaveDao getPicDictSaveDao() {
        return picDictSaveDao;
    }

    public ProColorsDao getProColorsDao() {
        return proColorsDao;
    }

    public ProSizesDao getProSizesDao() {
        return proSizesDao;
    }

    public ExpressDao getExpressDao() {
        return expressDao;
    }
}
