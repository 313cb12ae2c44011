/*
 * Shows one location, keyed by the addressId navigation argument: its name, address, city, tanker
 * number and note, a paged contact list, and a map with markers for its coordinates.
 * setUpDependencies picks an online or database-backed presenter from the isOnline argument and
 * wires the contact list callbacks. bindViews then looks up the views and needs the adapter
 * already built. onResume attaches the presenter, requests the map once per map fragment, and
 * observes contact and address data. onMapReady observes coordinates and addMarkers fits the
 * camera to them, while onPause detaches the presenter.
 */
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
import app.common.AppCoroutineScope.ViewUtils;
import app.dao.AddressDaoController;
import app.dao.ContactRepository;
import app.dao.CoordinateRepository;
import app.ui.base.BaseFragment;
import ui.contacts.AddressViewModel;
import ui.contacts.ContactPresenter;
import ui.contacts.ContactListHost;
import app.locationdetails.adapter.ContactListAdapter;
import app.locationdetails.adapter.LocationDetailFragmentArgs;
import app.locationdetails.adapter.LocationDetailObserver;
import app.contacts.AddressRepository;
import app.contacts.OnlineLocationDetailPresenter;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import kotlin.text.StringsKt;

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

public final class LocationDetailFragment extends BaseFragment implements ContactListHost, OnMapReadyCallback, AppCoroutineScope {
    public static final int DEFAULT_INDEX = 0;
    public AddressViewModel presenter;
    public ContactPresenter controller;
    public TextView locationNameView;
    public TextView addressView;
    public TextView cityView;
    public TextView tankerNumberView;
    public TextView noteView;
    public RecyclerView recyclerView;
    public ContactListAdapter adapter;
    public View noContactView;
    /**
     * Latest address LiveData obtained in onResume, observed with this fragment as lifecycle
     * owner.
     */
    public LiveData<InflatedAddress> addressData;
    /**
     * Found by bindViews; null when the child fragment is missing or is not a SupportMapFragment.
     */
    public SupportMapFragment mapFragment;
    /**
     * The map fragment last passed to getMapAsync; onResume compares against it so the same
     * fragment is asked for its map only once.
     */
    private SupportMapFragment requestedMapFragment;
    /**
     * View lookups by id, created lazily; cleared in onDestroyView and onReady so views from an
     * old layout are not handed out.
     */
    public HashMap viewCache;
    /**
     * Parses LocationDetailFragmentArgs from the fragment's arguments when getArgs is first
     * called; ArgumentsProvider throws if the fragment has none.
     */
    public final NavArgsLazy argsViewModel = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(LocationDetailFragmentArgs.class),
            new ArgumentsProvider(this)
    );

    @Override
    public void onMapReady(GoogleMap map) {
        // Default camera position until the location's coordinates arrive
        LatLng position = new LatLng(-38.4475298, 174.0219244);
        // RuntimeRemoteException from the maps service is rethrown unchanged, here and around the
        // other map calls.
        CameraUpdate cameraUpdate;
        try {
            cameraUpdate = CameraUpdateFactory.newLatLng(position);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RuntimeRemoteException e) {
            throw e;
        }
        try {
            map.moveCamera(cameraUpdate);
        } catch (RuntimeRemoteException e) {
            throw e;
        }

        // Coordinates are observed only if setUpDependencies has already set the presenter. The
        // observer receives the map so updates can be drawn on it, and it stays active only while
        // this fragment's lifecycle allows.
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            String addressId = getArgs().getAddressId();
            Intrinsics.checkNotNullExpressionValue(addressId, "args.addressId");
            LiveData coordinatesData = presenter.getCoordinates(addressId);
            if (coordinatesData != null) {
                coordinatesData.observe(this, new LocationDetailObserver<>(this, map));
            }
        }
    }

    /**
     * Returns the view with this id from the current layout, searching once and caching the
     * result. With no view yet it returns null and caches nothing. A null search result is stored
     * too, but since null reads as a miss, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            final View mView = getView();
            if (mView == null) {
                view = null;
            } else {
                view = mView.findViewById(id);
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Adds one marker per coordinate, then fits the camera to all of them. Latitude and longitude
     * arrive as text: null becomes 0.0, for example a null latitude with longitude "174.5" gives
     * (0.0, 174.5), and unparseable text throws NumberFormatException. An empty list adds no
     * markers and leaves the camera unchanged.
     */
    public final void addMarkers(GoogleMap map, List<Coordinate> coordinates) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        ArrayList<MarkerOptions> markers = new ArrayList<>();
        Iterator<Coordinate> iterator = coordinates.iterator();
        while (iterator.hasNext()) {
            Coordinate coordinate = iterator.next();
            String latitudeText = coordinate.getLatitude();
            double latitude = latitudeText != null ? Double.parseDouble(latitudeText) : 0.0;
            String longitudeText = coordinate.getLongitude();
            double longitude = longitudeText != null ? Double.parseDouble(longitudeText) : 0.0;
            MarkerOptions marker = new MarkerOptions();
            marker.position(new LatLng(latitude, longitude));
            String rawDescription = coordinate.getDescription();
            // The trimmed description becomes the marker title; null, empty or whitespace-only
            // descriptions leave the marker untitled.
            String description = rawDescription != null ? StringsKt.trim((CharSequence) rawDescription).toString() : null;
            if (description != null && !StringsKt.isBlank(description)) {
                marker.title(description);
            }
            Intrinsics.checkNotNullExpressionValue(marker, "marker");
            markers.add(marker);
            // Each marker goes onto the map as soon as it is built, before any bounds are
            // computed.
            try {
                map.addMarker(marker);
            } catch (RuntimeRemoteException e) {
                throw e;
            }
        }
        if (markers.isEmpty()) {
            return;
        }
        // Latitudes take a plain min and max. Longitudes grow an arc from west to east, and the
        // arc wraps across the antimeridian when west ends up greater than east.
        double south = Double.POSITIVE_INFINITY;
        double north = Double.NEGATIVE_INFINITY;
        double west = Double.NaN;
        double east = Double.NaN;
        for (MarkerOptions marker : markers) {
            LatLng position = marker.getPosition();
            south = Math.min(south, position.latitude);
            north = Math.max(north, position.latitude);
            double longitude = position.longitude;
            // The first point sets west here and then falls through to set east as well, giving a
            // zero-width arc.
            if (Double.isNaN(west)) {
                west = longitude;
            } else {
                // For a wrapped arc such as west 170 and east -170, a point is inside if it lies
                // at or past west, or at or before east.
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
            // Reached for the first point and whenever extending east is no longer than extending
            // west, so ties extend east. Example: arc 170..170 with new point -170 costs
            // (170+170+360)%360 = 340 degrees to extend west but (-170-170+360)%360 = 20 to extend
            // east, so east becomes -170.
            east = longitude;
        }
        // The empty case has already returned, so west is set by this point.
        Preconditions.checkState(!Double.isNaN(west), "no included points");
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        CameraUpdate cameraUpdate;
        try {
            // Padding of 100 pixels is kept between the markers and the map edges.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
            Objects.requireNonNull(cameraUpdate, "null reference");
        } catch (RuntimeRemoteException e) {
            throw e;
        }
        try {
            // Capping zoom at 16 during the animation keeps a single marker, whose bounds have
            // zero size, from zooming in further; MapReadyCallback lifts the cap once the map has
            // loaded.
            map.setMaxZoomPreference(16.0F);
        } catch (RuntimeRemoteException e) {
            throw e;
        }
        try {
            // Animates over 500 ms with no completion callback.
            map.animateCamera(cameraUpdate, 500, null);
        } catch (RuntimeRemoteException e) {
            throw e;
        }
        map.setOnMapLoadedCallback(new MapReadyCallback(map));
    }

    @Override // app.ui.base.BaseFragment
    public void setUpDependencies() {
        SingletonHolder holder = JobFlowDatabase.instanceHolder;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        JobFlowDatabase jobFlowDatabase = (JobFlowDatabase) holder.get(context);
        AddressViewModel presenter;
        // Online mode builds its presenter from the coordinate DAO alone; offline mode reads
        // through three DAOs from the same database.
        if (getArgs().isOnline()) {
            presenter = new OnlineLocationDetailPresenter(jobFlowDatabase.getCoordinateDao());
        } else {
            AddressDaoController addressDao = jobFlowDatabase.getProfileDao();
            ContactRepository contactDao = jobFlowDatabase.getTagDao();
            CoordinateRepository coordinateDao = jobFlowDatabase.getStatusDao();
            presenter = new AddressRepository(addressDao, contactDao, coordinateDao);
        }
        this.presenter = presenter;
        // Dials the selected number: it is percent-encoded into a tel: URI, and ACTION_DIAL opens
        // the dialer with it rather than placing the call.
        final class PhoneNumberSelector extends FunctionReferenceImpl implements Function1 {
            public PhoneNumberSelector(LocationDetailFragment fragment) {
                super(1, fragment, LocationDetailFragment.class, "onPhoneNumberSelected", "onPhoneNumberSelected(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                String str = (String) o;
                Intrinsics.checkNotNullParameter(str, "p1");
                Fragment fragment = (LocationDetailFragment) this.receiver;
                Objects.requireNonNull(fragment);
                Intrinsics.checkNotNullParameter(str, "phoneNumber");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + Uri.encode(str)));
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
        PhoneNumberSelector phoneNumberSelector = new PhoneNumberSelector(this);

        // Opens an email composer for the selected address with a mailto: ACTION_SENDTO intent,
        // offered through a chooser titled with the send_email string.
        final class EmailAddressSelector extends FunctionReferenceImpl implements Function1 {
            public EmailAddressSelector(LocationDetailFragment fragment) {
                super(1, fragment, LocationDetailFragment.class, "onEmailAddressSelected", "onEmailAddressSelected(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                String str = (String) o;
                Intrinsics.checkNotNullParameter(str, "p1");
                Fragment fragment = (LocationDetailFragment) this.receiver;
                Objects.requireNonNull(fragment);
                Intrinsics.checkNotNullParameter(str, "email");
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", str, null));
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.send_email)));
                return Unit.INSTANCE;
            }
        }
        EmailAddressSelector emailAddressSelector = new EmailAddressSelector(this);
        // The controller gets the dial and email functions here, then the show, hide and data
        // callbacks below, before it is stored as this.controller.
        app.contacts.ContactListAdapter contactListController = new app.contacts.ContactListAdapter(this, phoneNumberSelector, emailAddressSelector);
        this.adapter = new ContactListAdapter(contactListController);

        // Makes the list VISIBLE (0) and the no-contact view GONE (8); set as the first-load
        // callback. Throws if bindViews has not yet set recyclerView.
        final class ContactListShower extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            public ContactListShower(LocationDetailFragment fragment) {
                super(0, fragment, LocationDetailFragment.class, "showContactList", "showContactList()V", 0);
            }

            @Override
            public Object invoke() {
                LocationDetailFragment fragment = (LocationDetailFragment) this.receiver;
                RecyclerView view = fragment.recyclerView;
                if (view != null) {
                    view.setVisibility(0);
                    View view2 = fragment.noContactView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                return Unit.INSTANCE;
            }
        }
        contactListController.firstLoadCallback = new ContactListShower(this);

        // Reverse of ContactListShower, used as the empty callback: it hides the list and shows
        // the no-contact view.
        final class ContactListHider extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
            public ContactListHider(LocationDetailFragment fragment) {
                super(0, fragment, LocationDetailFragment.class, "hideContactList", "hideContactList()V", 0);
            }

            @Override
            public Object invoke() {
                LocationDetailFragment fragment = (LocationDetailFragment) this.receiver;
                RecyclerView view = fragment.recyclerView;
                if (view != null) {
                    view.setVisibility(8);
                    View view2 = fragment.noContactView;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
                return Unit.INSTANCE;
            }
        }
        contactListController.emptyCallback = new ContactListHider(this);
        ContactListAdapter adapter = this.adapter;
        if (adapter != null) {
            // Each paged list the controller emits reaches the adapter through SubmitListFunction.
            contactListController.dataCallback = new SubmitListFunction(adapter);
            this.controller = contactListController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the layout being destroyed, so the cache is emptied.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with attachView in onResume, so the presenter holds no view while the fragment is
        // paused.
        AddressViewModel addressViewModel = this.presenter;
        if (addressViewModel != null) {
            addressViewModel.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        SupportMapFragment mapFragment = this.mapFragment;
        // The map is asked for once per map fragment, so resumes add no more map-ready callbacks.
        if (mapFragment == this.requestedMapFragment) {
            mapFragment = null;
        } else {
            // A different map fragment, for example one from a recreated view, is remembered here
            // and gets its own map request.
            this.requestedMapFragment = mapFragment;
        }
        if (mapFragment != null) {
            // Registers this fragment as the map-ready callback
            mapFragment.getMapAsync(this);
        }

        AddressViewModel addressViewModel = this.presenter;
        if (addressViewModel != null) {
            String addressId = getArgs().getAddressId();
            Intrinsics.checkNotNullExpressionValue(addressId, "args.addressId");
            // Contacts for the argument's addressId are bound to the controller; address data is
            // observed only when this contact LiveData is non-null.
            LiveData<PagedList<Contact>> liveData = addressViewModel.getContact(addressId);
            if (liveData != null) {
                PagedBinder controller = this.controller;
                if (controller != null) {
                    controller.bind(liveData);
                }

                AddressViewModel presenter2 = this.presenter;
                LiveData liveData1;
                if (presenter2 != null) {
                    String addressId1 = getArgs().getAddressId();
                    Intrinsics.checkNotNullExpressionValue(addressId1, "args.addressId");
                    liveData1 = presenter2.getAddress(addressId1);
                } else {
                    liveData1 = null;
                }
                // Stored even when null, replacing any earlier address LiveData.
                this.addressData = liveData1;

                if (liveData1 != null) {
                    liveData1.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            // Each field comes through a null-safe chain, so a null
                            // InflatedAddress or a null inner Address leaves every field null and
                            // hides its view.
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

                            // Null or empty text hides a field with GONE (8); otherwise the field
                            // is made VISIBLE (0) and its text is set. Address, city and tanker
                            // number follow the same pattern.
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
                                    // The tanker number is shown through the tanker_number format
                                    // string, not as raw text.
                                    textView.setText(fragment.getString(R.string.tanker_number, tankerNumber));
                                }
                            }

                            String note = null;
                            if (inflatedAddress != null && (address = inflatedAddress.getAddress()) != null) {
                                note = address.getNote();
                            }
                            // Unlike the other fields, the note is hidden only when null, so an
                            // empty note still shows the site_note_format text. Without a context,
                            // the text is set to null.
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
                                    Context context = fragment.getContext();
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
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // Coroutines launched in this scope use the default context from ViewUtils.
        return ViewUtils.defaultContext();
    }

    @Override // app.ui.base.BaseFragment
    public void onReady() {
        // Drops cached lookups so views are searched again in the current layout.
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
        // Parsed from the fragment's arguments by NavArgsLazy; throws IllegalStateException when
        // the fragment has no arguments.
        return (LocationDetailFragmentArgs) this.argsViewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_location_details, container, false);
    }

    @Override // app.ui.base.BaseFragment
    public void bindViews() {
        // The map lives in a child fragment. A missing or non-map fragment leaves mapFragment
        // null, and onResume then makes no map request.
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragmentAddressMap);
        SupportMapFragment supportMapFragment = (SupportMapFragment) (!(fragment instanceof SupportMapFragment) ? null : fragment);
        mapFragment = supportMapFragment;
        locationNameView = (TextView) findCachedView(R.id.textViewLocationName);
        addressView = (TextView) findCachedView(R.id.textViewAddress1);
        cityView = (TextView) findCachedView(R.id.textViewCity);
        noteView = (TextView) findCachedView(R.id.textViewNote);
        RecyclerView contactList = (RecyclerView) findCachedView(R.id.recyclerViewContactList);
        // The contact list must be in the layout and the adapter must already exist; if either is
        // missing, an exception is thrown.
        Intrinsics.checkNotNullExpressionValue(contactList, "recyclerViewContactList");
        this.recyclerView = contactList;
        if (contactList != null) {
            ContactListAdapter contactListAdapter = this.adapter;
            if (contactListAdapter != null) {
                contactList.setAdapter(contactListAdapter);
                RecyclerView recyclerView2 = this.recyclerView;
                if (recyclerView2 != null) {
                    // Rows are separated with the list_divider drawable.
                    ViewUtils.setItemVerticalDivider(recyclerView2, R.drawable.list_divider);
                    noContactView = findCachedView(R.id.viewNoContact);
                    tankerNumberView = (TextView) findCachedView(R.id.textViewTankerNumber);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }
}
