/*
 * Shows nearby Bluetooth devices found by discovery and hands the one picked back to the host
 * activity. initView builds the list adapter, switches the radio on if needed, starts discovery
 * and registers one receiver for the discovery, state, bond and pairing broadcasts; destory
 * unregisters it. Devices that report a name are appended to the adapter's own list, one entry per
 * address, and newBlueTooths then shares that list. Picking a device that is already bonded, or
 * one whose bond completes, puts its name and address into a RESULT_OK intent and finishes the
 * activity.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;

public class BlueListFragment extends BaseFragmentV4 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.lv_show)
    ListView lv_show;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private String pin = "3139";
    private BluetoothAdapter BTadapter;// 系统蓝牙适配器
    private Adapter adapter = null;
    private ArrayList<BluetoothDevice> newBlueTooths = new ArrayList<>();
    public static final String NEW_BLUETOOTHS = "connectedBlueTooths";


    /**
     * One receiver instance serves every filter registered in initView, so the switch on the
     * action string picks the branch.
     */
    private final BroadcastReceiver mSearchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // ERROR is the fallback value, so an intent that lacks the state extra never
                    // matches STATE_ON.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON && BTadapter != null) {
                        BTadapter.startDiscovery();
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    // After the first ACTION_FOUND, newBlueTooths points at the adapter's list.
                    // Clearing it here therefore also empties what the list view shows, so the
                    // view is refreshed at once.
                    newBlueTooths.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices that report no name are skipped entirely rather than listed by
                    // address.
                    if (device.getName() != null) {
                        // After this line the add below writes straight into the data the list
                        // view shows, and updateListView reassigns that same list and notifies the
                        // view. For example, if the list holds A and B and C is found, it becomes
                        // [A, B, C] and getCount returns 3.
                        newBlueTooths = adapter.connectedBlueTooths;
                        // The signal strength is read only for the log line below.
                        short rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                        Log.e("----------info", "蓝牙信号强度     " + rssi + "======" + device.getName() + "=======" + device.getAddress());
                        // A device reported again during the same scan matches by address and is
                        // not added a second time.
                        boolean isin = in(device, newBlueTooths);
                        if (!isin) {
                            newBlueTooths.add(device);
                        }
                        Log.e("----------", newBlueTooths.toString());
                        adapter.updateListView(newBlueTooths);
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:

                    Map<String, List<BluetoothDevice>> blueToothMap = new HashMap<>();
                    blueToothMap.put(NEW_BLUETOOTHS, newBlueTooths);
                    break;
                // 该Action用于显示配对状态，亦即配对请求的执行状态
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    BluetoothDevice device2 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    switch (device2.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            Log.e("----------", "正在配对......");
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            // The result is delivered 30 ms later through the list view's message
                            // queue on the UI thread, rather than inside onReceive.
                            lv_show.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("----------", "完成配对");
                                    Intent intent = new Intent();
                                    // device2 is never reassigned, which lets the anonymous
                                    // runnable capture it.
                                    intent.putExtra("name", device2.getName());
                                    intent.putExtra("deviceid", device2.getAddress());
                                    // Uses the same extra keys, name and deviceid, as the bonded
                                    // branch of the item click, so the caller reads both paths
                                    // alike.
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                }
                            }, 30);
                            break;
                        case BluetoothDevice.BOND_NONE:
                            Log.e("----------", "取消配对");
                        default:
                            break;
                    }
                    break;
                // 该Action用于接收配对PIN码请求
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    break;
            }
        }
    };


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    public static BlueListFragment newInstance() {
        BlueListFragment fragment = new BlueListFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bluelist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must exist before the receivers are registered below, because the ACTION_FOUND branch
        // calls the adapter without a null check.
        adapter = new Adapter(new ArrayList<>());
        lv_show.setAdapter(adapter);
        enableBlueTooth();
        if (BTadapter != null) {
            // A discovery already running is cancelled first, so the scan restarts from the
            // beginning.
            if (BTadapter.isDiscovering()) {
                BTadapter.cancelDiscovery();
            }
            BTadapter.startDiscovery();
        }
        // Discovery is started before the receivers are registered, so early broadcasts may be
        // missed. Discovery is started again once the adapter reports it has been switched on.
        IntentFilter iFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        iFilter.setPriority(1000);
        // Each registerReceiver call with the same receiver adds another filter; the single
        // unregisterReceiver in destory removes all of them.
        getActivity().registerReceiver(mSearchReceiver, iFilter);
        iFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        getActivity().registerReceiver(mSearchReceiver, iFilter);
        // 注册配对状态变化的receiver
        iFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        iFilter.setPriority(1000);
        getActivity().registerReceiver(mSearchReceiver, iFilter);
        // 注册用以接收到已搜索到的蓝牙设备的receiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.setPriority(1000);
        getActivity().registerReceiver(mSearchReceiver, filter);
        // 注册搜索完时的receiver
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter1.setPriority(1000);
        getActivity().registerReceiver(mSearchReceiver, filter1);
        //注册PIN配对请求的receiver
        IntentFilter filter11 = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter11.setPriority(1000);
        getActivity().registerReceiver(mSearchReceiver, filter11);
        lv_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check covers a click that arrives after the list was cleared or
                // replaced by a restarted discovery.
                if (position < adapter.connectedBlueTooths.size()) {
                    BluetoothDevice bluetoothDevice = adapter.connectedBlueTooths.get(position);
                    int status = bluetoothDevice.getBondState();
                    // A device still in BOND_BONDING matches neither case, so clicking it does
                    // nothing.
                    switch (status) {
                        case BluetoothDevice.BOND_BONDED:
                            Intent intent = new Intent();
                            intent.putExtra("name", bluetoothDevice.getName());
                            intent.putExtra("deviceid", bluetoothDevice.getAddress());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            break;
                        case BluetoothDevice.BOND_NONE:
                            // An unbonded device is not paired from here; the user is only shown a
                            // toast.
                            Toast.makeText(getActivity(), "请到设置蓝牙界面配对", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Compares addresses as strings in a linear scan and returns on the first match; an empty list
     * returns false without looping. For example, with a list [X, Y] and a device whose address
     * equals Y's, the method returns true after two comparisons.
     */
    private boolean in(BluetoothDevice device, List<BluetoothDevice> connectedBlueTooths) {
        boolean findDevice = false;
        if (connectedBlueTooths.size() != 0) {
            for (BluetoothDevice blueTooth : connectedBlueTooths) {
                if (blueTooth.getAddress().equals(device.getAddress())) {
                    findDevice = true;
                    break;
                }

            }
        }
        return findDevice;
    }

    /**
     * Stores the default adapter in BTadapter. On a device without Bluetooth the field stays null;
     * the thrown exception is caught here and only printed, so callers must check BTadapter for
     * null themselves. On Android, enable() only starts turning the radio on, which is why the
     * STATE_CHANGED branch starts discovery again once the state reaches ON.
     */
    public void enableBlueTooth() {
        try {
            BTadapter = BluetoothAdapter.getDefaultAdapter();
            if (BTadapter == null) {
                throw new Exception("设备上没有发现有蓝牙设备");
            } else {
                if (!BTadapter.isEnabled()) {
                    BTadapter.enable();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destory() {
        if (mSearchReceiver != null) {
            // One unregister removes the receiver for all six filters added in initView.
            activity.unregisterReceiver(mSearchReceiver);
        }
        // The adapter is released only after the receiver that uses it can no longer be called.
        adapter = null;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        activity.finish();
    }


    /**
     * Shows the connectedBlueTooths list it holds by reference, not a copy, so changes made to
     * that list by others appear on the next notifyDataSetChanged.
     */
    private class Adapter extends BaseAdapter {

        public ArrayList<BluetoothDevice> connectedBlueTooths;

        /**
         * Swaps in a new empty list without notifying the view; anything still holding the old
         * list, such as newBlueTooths, keeps the old contents.
         */
        public void clear() {
            connectedBlueTooths = new ArrayList<>();
        }

        public void updateListView(ArrayList<BluetoothDevice> newBlueTooths) {
            // A null argument becomes an empty list, so getCount and getItem never work on null.
            if (newBlueTooths == null) {
                connectedBlueTooths = new ArrayList<>();
            } else {
                this.connectedBlueTooths = newBlueTooths;

            }
            notifyDataSetChanged();
        }

        public Adapter(ArrayList<BluetoothDevice> connectedBlueTooths) {
            this.connectedBlueTooths = connectedBlueTooths;
        }

        @Override
        public int getCount() {
            return connectedBlueTooths.size();
        }

        @Override
        public Object getItem(int position) {
            return connectedBlueTooths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids change whenever the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row and builds its holder only when no recycled view is offered; a
            // recycled view reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_blue, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            BluetoothDevice blueTooth = connectedBlueTooths.get(position);
            // A null entry leaves the recycled row showing whatever text it held before.
            if (blueTooth != null) {
                viewHolder.tv_name.setText(blueTooth.getName());
                viewHolder.tv_address.setText("地址:" + blueTooth.getAddress());
                viewHolder.tv_state.setText(bltStatus(blueTooth.getBondState()));
            }
            return convertView;
        }


    }

    /**
     * Maps a bond state to a label; any state other than the three listed keeps the initial text,
     * which is the same label as BOND_BONDING.
     */
    public String bltStatus(int status) {
        String statusText = "配对中";
        switch (status) {
            case BluetoothDevice.BOND_NONE:
                statusText = "未配对";
                break;
            case BluetoothDevice.BOND_BONDED:
                statusText = "已配对";
                break;
            case BluetoothDevice.BOND_BONDING:
                statusText = "配对中";
                break;

            default:
                break;

        }
        return statusText;
    }

    /**
     * Caches the three text views of one item_blue row, so each inflated row looks them up only
     * once.
     */
    private class ViewHolder {
        private TextView tv_address, tv_name, tv_state;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
