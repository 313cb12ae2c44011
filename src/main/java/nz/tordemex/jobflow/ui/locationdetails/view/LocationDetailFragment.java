package nz.tordemex.jobflow.ui.locationdetails.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppCoroutineScope;
import app.base.mvp.PagedBinder;
import app.core.units.SingletonHolder;
import app.common.ViewUtils;
import app.dao.AddressDaoController;
import app.dao.ContactRepository;
import app.dao.CoordinateRepository;
import app.ui.base.BaseFragment;
import ui.contacts.AddressViewModel;
import app.shared.core.ui.location.ContactListController;
import ui.contacts.ContactListHost;
import app.shared.core.ui.location.detail.ContactListAdapter;
import app.locationdetails.adapter.LocationDetailFragmentArgs;
import app.locationdetails.adapter.LocationDetailObserver;
import app.shared.core.ui.location.presenter.DefaultContactListController;
import app.shared.core.ui.location.presenter.OfflineAddressViewModel;
import app.shared.core.ui.location.presenter.OnlineAddressViewModel;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import e.p.t;
import e.s.b0;

import f.d.a.b.i.h_2;

import i.s.b.l_2;
import i.s.c.j_2;
import i.s.c.k_2;
import i.s.c.u;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import nz.tordemex.JobFlow.R;
import nz.tordemex.jobflow.data.JobFlowDatabase;
import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.InflatedAddress;

/**
 * Shows one address: its text fields, a paged contact list and a map of its coordinates.
 * args.isOnline() decides which presenter feeds it.
 */
public final class LocationDetailFragment extends BaseFragment implements ContactListHost, f.d.a.b.i.c, AppCoroutineScope {
    public static final int DEFAULT_INDEX = 0;
    public AddressViewModel presenter;
    public ContactListController controller;
    public TextView locationNameView;
    public TextView addressView;
    public TextView cityView;
    public TextView tankerNumberView;
    public TextView noteView;
    public RecyclerView recyclerView;
    public ContactListAdapter adapter;
    public View noContactView;
    public LiveData<InflatedAddress> addressData;
    public SupportMapFragment mapFragment;
    public HashMap viewCache;
    /**
     * Built lazily from the fragment's arguments through ArgumentsProvider. getArgs() throws
     * IllegalStateException when the fragment has no arguments.
     */
    public final e.r.e_2 argsViewModel = new e.r.e_2<>(
            u.a(LocationDetailFragmentArgs.class),
            new ArgumentsProvider(this)
    );

    @Override
    public void B(f.d.a.b.i.a map) {
        // Default camera position until the location's coordinates arrive
        LatLng position = new LatLng(-38.4475298, 174.0219244);
        // Each remote map call is wrapped on its own, so any RemoteException is rethrown as
        // f.d.a.b.i.f.c.
        f.d.a.b.f.b_2 cameraUpdate;
        try {
            f.d.a.b.i.e.a factory = f.d.a.b.c.a.e;
            f.d.a.b.c.a.l(factory, "CameraUpdateFactory is not initialized");
            cameraUpdate = factory.F(position);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException e) {
            throw new f.d.a.b.i.f.c(e);
        }
        try {
            map.a.I(cameraUpdate);
        } catch (RemoteException e) {
            throw new f.d.a.b.i.f.c(e);
        }

        // With no presenter yet, the map keeps the default camera and gets no coordinates.
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            String addressId = getArgs().getAddressId();
            k_2.e(addressId, "args.addressId");
            LiveData coordinatesData = presenter.getCoordinates(addressId);
            if (coordinatesData != null) {
                // The observer gets both this fragment and the map it should act on.
                coordinatesData.f(this, new LocationDetailObserver<>(this, map));
            }
        }
    }

    /**
     * Caches views of K by id. When K is null, it returns null and caches nothing. A null lookup
     * result is cached, but it reads back as a miss, so it is looked up again next time. The cache
     * is cleared in X0 and onReady, so views from an earlier layout are not handed out.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            final View mView = K;
            if (mView == null) {
                view = null;
            } else {
                view = mView.findViewById(id);
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    public final void addMarkers(f.d.a.b.i.a map, List<Coordinate> coordinates) {
        k_2.f(map, "map");
        k_2.f(coordinates, "coordinates");
        ArrayList<f.d.a.b.i.f.b_2> markers = new ArrayList<>();
        Iterator<Coordinate> iterator = coordinates.iterator();
        while (iterator.hasNext()) {
            Coordinate coordinate = iterator.next();
            String latitudeText = coordinate.getLatitude();
            // A missing latitude or longitude becomes 0.0. Text that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            double latitude = latitudeText != null ? Double.parseDouble(latitudeText) : 0.0;
            String longitudeText = coordinate.getLongitude();
            double longitude = longitudeText != null ? Double.parseDouble(longitudeText) : 0.0;
            f.d.a.b.i.f.b_2 marker = new f.d.a.b.i.f.b_2();
            marker.f_4 = new LatLng(latitude, longitude);
            String rawDescription = coordinate.getDescription();
            String description = rawDescription != null ? i.x.f_2.G(rawDescription).toString() : null;
            // The marker only gets a description when the processed text passes the n check.
            // Otherwise the field is left unset.
            if (description != null && !i.x.f_2.n(description)) {
                marker.g = description;
            }
            k_2.e(marker, "marker");
            markers.add(marker);
            try {
                map.a.g0(marker);
            } catch (RemoteException e) {
                throw new c(e);
            }
        }
        // With no coordinates, the camera stays where it is. This return also keeps the bounds
        // check below from failing.
        if (markers.isEmpty()) {
            return;
        }
        // South and north start at the opposite infinities, so the first point sets both. A NaN
        // west means no longitude has been seen yet.
        double south = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double west = Double.NaN;
        double east = Double.NaN;
        for (f.d.a.b.i.f.b_2 marker : markers) {
            LatLng position = marker.f_4;
            south = Math.min(south, position.f_4);
            north = Math.max(north, position.f_4);
            double longitude = position.g;
            if (Double.isNaN(west)) {
                west = longitude;
            } else {
                // When west is greater than east, the span wraps past 180°. A point counts as
                // inside if it is east of west or west of east.
                boolean inRange = west <= east
                        ? (west <= longitude && longitude <= east)
                        : (west <= longitude || longitude <= east);
                if (inRange) {
                    continue;
                }
                // Widen the longitude span on whichever side is closer, across the antimeridian
                if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                    west = longitude;
                    continue;
                }
            }
            // The first point and every eastward growth end here, so after the first point west
            // and east are equal.
            east = longitude;
        }
        // This always passes, because markers is not empty at this point.
        f.d.a.b.c.a.n(!Double.isNaN(west), "no included points");
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        f.d.a.b.f.b_2 cameraUpdate;
        try {
            f.d.a.b.i.e.a factory = f.d.a.b.c.a.e;
            f.d.a.b.c.a.l(factory, "CameraUpdateFactory is not initialized");
            cameraUpdate = factory.o(bounds, 100);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RemoteException e) {
            throw new f.d.a.b.i.f.c(e);
        }
        try {
            map.a.c0(16.0F);
        } catch (RemoteException e) {
            throw new f.d.a.b.i.f.c(e);
        }
        try {
            map.a.e0(cameraUpdate, 500, null);
        } catch (RemoteException e) {
            throw new f.d.a.b.i.f.c(e);
        }
        // MapReadyCallback runs once with this map and then clears itself.
        map.a(new MapReadyCallback(map));
    }

    @Override // app.ui.base.BaseFragment
    public void setUpDependencies() {
        SingletonHolder holder = JobFlowDatabase.instanceHolder;
        Context context = s1();
        k_2.e(context, "requireContext()");
        JobFlowDatabase jobFlowDatabase = (JobFlowDatabase) holder.get(context);
        AddressViewModel presenter;
        // The online presenter needs only coordinates. The offline one reads addresses, contacts
        // and coordinates from the local database.
        if (getArgs().isOnline()) {
            presenter = new OnlineAddressViewModel(jobFlowDatabase.getCoordinateDao());
        } else {
            AddressDaoController addressDao = jobFlowDatabase.getProfileDao();
            ContactRepository contactDao = jobFlowDatabase.getTagDao();
            CoordinateRepository coordinateDao = jobFlowDatabase.getStatusDao();
            presenter = new OfflineAddressViewModel(addressDao, contactDao, coordinateDao);
        }
        this.presenter = presenter;
        final class PhoneNumberSelector extends j_2 implements l_2 {
            public PhoneNumberSelector(LocationDetailFragment fragment) {
                super(1, fragment, LocationDetailFragment.class, "onPhoneNumberSelected", "onPhoneNumberSelected(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object k(Object o) {
                String str = (String) o;
                k_2.f(str, "p1");
                Fragment fragment = (LocationDetailFragment) this.g_3;
                Objects.requireNonNull(fragment);
                k_2.f(str, "phoneNumber");
                // ACTION_DIAL only opens the dialer with the number filled in. Uri.encode escapes
                // characters such as '#' or spaces so the tel: URI parses correctly.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Uri.encode(str)));
                fragment.E1(intent);
                return i.m_2.a;
            }
        }
        PhoneNumberSelector phoneNumberSelector = new PhoneNumberSelector(this);

        final class EmailAddressSelector extends j_2 implements l_2 {
            public EmailAddressSelector(LocationDetailFragment fragment) {
                super(1, fragment, LocationDetailFragment.class, "onEmailAddressSelected", "onEmailAddressSelected(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object k(Object o) {
                String str = (String) o;
                k_2.f(str, "p1");
                Fragment fragment = (LocationDetailFragment) this.g_3;
                Objects.requireNonNull(fragment);
                k_2.f(str, "email");
                // Uri.fromParts builds the mailto: URI from the raw address. The chooser lets the
                // user pick a mail app, titled with send_email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", str, null));
                fragment.E1(Intent.createChooser(intent, fragment.F0(R.string.send_email)));
                return i.m_2.a;
            }
        }
        EmailAddressSelector emailAddressSelector = new EmailAddressSelector(this);
        DefaultContactListController contactListController = new DefaultContactListController(this, phoneNumberSelector, emailAddressSelector);
        this.adapter = new ContactListAdapter(contactListController);

        final class ContactListShower extends j_2 implements i.s.b.a {
            public ContactListShower(LocationDetailFragment fragment) {
                super(0, fragment, LocationDetailFragment.class, "showContactList", "showContactList()V", 0);
            }

            @Override
            public Object a() {
                LocationDetailFragment fragment = (LocationDetailFragment) this.g_3;
                // The contact list and the no-contact view are always toggled as a pair. This
                // throws if bindViews has not set recyclerView yet.
                RecyclerView view = fragment.recyclerView;
                if (view != null) {
                    view.setVisibility(0);
                    View view2 = fragment.noContactView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                } else {
                    k_2.l("recyclerView");
                    throw null;
                }
                return i.m_2.a;
            }
        }
        contactListController.showListCallback = new ContactListShower(this);

        final class ContactListHider extends j_2 implements i.s.b.a {
            public ContactListHider(LocationDetailFragment fragment) {
                super(0, fragment, LocationDetailFragment.class, "hideContactList", "hideContactList()V", 0);
            }

            @Override
            public Object a() {
                LocationDetailFragment fragment = (LocationDetailFragment) this.g_3;
                // This is the mirror of ContactListShower: the list is hidden and the no-contact
                // view is shown.
                RecyclerView view = fragment.recyclerView;
                if (view != null) {
                    view.setVisibility(8);
                    View view2 = fragment.noContactView;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                } else {
                    k_2.l("recyclerView");
                    throw null;
                }
                return i.m_2.a;
            }
        }
        contactListController.hideListCallback = new ContactListHider(this);
        ContactListAdapter adapter = this.adapter;
        if (adapter != null) {
            // Contact pages go straight into the adapter. controller is only assigned once all
            // three callbacks are set.
            contactListController.submitListCallback = new SubmitListFunction(adapter);
            this.controller = contactListController;
        } else {
            k_2.l("adapter");
            throw null;
        }
    }

    @Override
    public void X0() {
        // Cached views belong to the destroyed layout, so the cache is cleared.
        super.X0();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void e1() {
        this.I = true;
        AddressViewModel addressViewModel = this.presenter;
        if (addressViewModel != null) {
            // Pairs with attachView in i1 and S0.
            addressViewModel.detachView();
        }
    }

    @Override
    public void i1() {
        this.I = true;
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        SupportMapFragment mapFragment = this.mapFragment;
        // With no map fragment in the layout, no map is requested and no markers are ever drawn.
        if (mapFragment != null) {
            // Registers this fragment as the map-ready callback
            f.d.a.b.c.a.g("getMapAsync must be called on the main thread.");
            SupportMapFragment.b_2 fragmentDelegate = mapFragment.a0;
            f.d.a.b.f.c lifecycleDelegate = fragmentDelegate.a;
            // The map callback is registered right away when the delegate exists. Otherwise this
            // fragment is added to h.
            if (lifecycleDelegate != null) {
                SupportMapFragment.a mapDelegate = (SupportMapFragment.a) lifecycleDelegate;
                try {
                    mapDelegate.b.K(new h_2(this));
                } catch (RemoteException e) {
                    throw new f.d.a.b.i.f.c(e);
                }
            } else {
                fragmentDelegate.h.add(this);
            }
        }

        AddressViewModel addressViewModel = this.presenter;
        if (addressViewModel != null) {
            String addressId = getArgs().getAddressId();
            k_2.e(addressId, "args.addressId");
            // Contacts are bound before the address is requested. If getContacts returns null, the
            // address is never loaded.
            LiveData<b0<Contact>> liveData = addressViewModel.getContacts(addressId);
            if (liveData != null) {
                PagedBinder controller = this.controller;
                if (controller != null) {
                    controller.bind(liveData);
                }

                AddressViewModel presenter2 = this.presenter;
                LiveData liveData1;
                if (presenter2 != null) {
                    String addressId1 = getArgs().getAddressId();
                    k_2.e(addressId1, "args.addressId");
                    liveData1 = presenter2.getAddress(addressId1);
                } else {
                    liveData1 = null;
                }
                // Kept in addressData, and observed for the life of this fragment.
                this.addressData = liveData1;

                if (liveData1 != null) {
                    liveData1.f(this, new t() {
                        @Override
                        public void a(Object o) {
                            InflatedAddress inflatedAddress = (InflatedAddress) o;
                            LocationDetailFragment fragment = LocationDetailFragment.this;
                            Address address;
                            String name = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                name = address.getName();
                            }
                            String address1 = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                address1 = address.getAddress1();
                            }
                            String city = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                city = address.getCity();
                            }
                            String tankerNumber = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                tankerNumber = address.getTankerNumber();
                            }

                            // Each text field is hidden when null or empty. Otherwise it is shown
                            // and filled in.
                            if (name == null || name.length() == 0) {
                                TextView view = fragment.locationNameView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                            } else {
                                TextView view = fragment.locationNameView;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                TextView textView = fragment.locationNameView;
                                if (textView != null) {
                                    textView.setText(name);
                                }
                            }
                            if (address1 == null || address1.length() == 0) {
                                TextView view = fragment.addressView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                            } else {
                                TextView view = fragment.addressView;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                TextView textView = fragment.addressView;
                                if (textView != null) {
                                    textView.setText(address1);
                                }
                            }
                            if (city == null || city.length() == 0) {
                                TextView view = fragment.cityView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                            } else {
                                TextView view = fragment.cityView;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                TextView textView = fragment.cityView;
                                if (textView != null) {
                                    textView.setText(city);
                                }
                            }
                            if (tankerNumber == null || tankerNumber.length() == 0) {
                                TextView view = fragment.tankerNumberView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                            } else {
                                TextView view = fragment.tankerNumberView;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                TextView textView = fragment.tankerNumberView;
                                if (textView != null) {
                                    // The raw value is inserted into the tanker_number string
                                    // rather than shown as-is.
                                    textView.setText(fragment.G0(R.string.tanker_number, tankerNumber));
                                }
                            }

                            String note = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                note = address.getNote();
                            }
                            // Only null hides the note, so an empty note is still shown, formatted
                            // through site_note_format.
                            if (note == null) {
                                TextView view = fragment.noteView;
                                if (view != null) {
                                    view.setVisibility(8);
                                }
                            } else {
                                TextView view = fragment.noteView;
                                if (view != null) {
                                    view.setVisibility(0);
                                }
                                TextView textView = fragment.noteView;
                                if (textView != null) {
                                    Context context = fragment.r0();
                                    // If r0() returns null, the note text is cleared.
                                    textView.setText(context != null
                                            ? context.getString(R.string.site_note_format, note) : null);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public i.p.f_2 getViewModelFactory() {
        return ViewUtils.defaultContext();
    }

    @Override // app.ui.base.BaseFragment
    public void onReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.string.location_details_title;
    }

    public final LocationDetailFragmentArgs getArgs() {
        return (LocationDetailFragmentArgs) this.argsViewModel.getValue();
    }

    @Override
    public void S0(Bundle savedInstanceState) {
        super.S0(savedInstanceState);
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View V0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.f(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_location_details, container, false);
    }

    @Override // app.ui.base.BaseFragment
    public void bindViews() {
        // A fragmentAddressMap that is missing or not a SupportMapFragment leaves mapFragment
        // null.
        final Fragment fragment = q0().G(R.id.fragmentAddressMap);
        SupportMapFragment supportMapFragment = (SupportMapFragment) (!(fragment instanceof SupportMapFragment) ? null : fragment);
        mapFragment = supportMapFragment;
        locationNameView = (TextView) findCachedView(R.id.textViewLocationName);
        addressView = (TextView) findCachedView(R.id.textViewAddress1);
        cityView = (TextView) findCachedView(R.id.textViewCity);
        noteView = (TextView) findCachedView(R.id.textViewNote);
        RecyclerView contactList = (RecyclerView) findCachedView(R.id.recyclerViewContactList);
        k_2.e(contactList, "recyclerViewContactList");
        this.recyclerView = contactList;
        // Both recyclerView and adapter are required here. Missing either one throws.
        if (contactList != null) {
            ContactListAdapter contactListAdapter = this.adapter;
            if (contactListAdapter != null) {
                contactList.setAdapter(contactListAdapter);
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    ViewUtils.setItemVerticalDivider(recyclerView2, R.drawable.list_divider);
                    // noContactView and tankerNumberView are bound only after the list has its
                    // adapter and divider.
                    noContactView = findCachedView(R.id.viewNoContact);
                    tankerNumberView = (TextView) findCachedView(R.id.textViewTankerNumber);
                } else {
                    k_2.l("recyclerView");
                    throw null;
                }
            } else {
                k_2.l("adapter");
                throw null;
            }
        } else {
            k_2.l("recyclerView");
            throw null;
        }
    }
}
