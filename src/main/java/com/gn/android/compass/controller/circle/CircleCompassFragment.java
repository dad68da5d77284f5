package com.gn.android.compass.controller.circle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.controller.BaseFragment;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.display.DisplayOrientationType;
import com.gn.android.common.model.display.DisplayRotation;
import com.gn.android.common.model.display.ExtendedDisplay;
import com.gn.android.common.model.permission.RequestPermissionDialogListener;
import com.gn.android.common.model.permission.RequestPermissionsDialog;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.compass.controller.circle.needle.SwitchCompassNeedleFailedNoCoordinatesDialog;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.android.compass.model.settings.SensorSamplingIntervalSettingsEntry;
import com.gn.android.location.LocationSettingsActivityUtilities;
import com.gn.android.location.geomagneticfield.ExtendedGeomagneticField;
import com.gn.android.location.provider.LocationManagerInterface;
import com.gn.android.location.provider.LocationManagerListener;
import com.gn.android.location.provider.LocationManagerRunningStatus;
import com.gn.android.location.provider.LocationManagerType;
import com.gn.android.location.provider.fused.FusedLocationManager;
import com.gn.android.location.provider.gps.GpsLocationManager;
import com.gn.android.location.provider.network.NetworkLocationManager;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.virtual.compass.CompassSensor;
import com.gn.android.sensor.virtual.compass.CompassSensorListener;
import com.gn.android.sensor.virtual.compass.CompassSensorValue;
import com.gn.android.sensor.virtual.compass.CompassValue;
import com.gn.android.sensor.virtual.compass.CompatibleCompassCreator;
import com.gn.android.sensor.virtual.magnetometer.MagneticFieldStrength;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensor;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensorListener;
import com.gn.android.sensor.virtual.magnetometer.MagnetometerSensorValue;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * A compass fragment which shows a compass with a needle in a circle layout.
 */
public class CircleCompassFragment extends BaseFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        CircleCompassViewListener,
        LocationManagerListener,
        CompassSensorListener,
        MagnetometerSensorListener {

    /**
     * Constructor
     */
    public CircleCompassFragment() {
        super();

        this.setTitle("Compass");
    }

    /**
     * Sets the {@link DisplayRotation}.
     *
     * @param rotation the {@link DisplayRotation}
     */
    public final void setDisplayRotation(DisplayRotation rotation) {
        // Only the four quarter-turn rotations are accepted, because the heading is later shifted
        // by rotationDegrees and any other value would skew every needle; a null rotation is
        // rejected here too, since it matches none of the four.
        if((rotation != DisplayRotation.ROTATION_0) &&
           (rotation != DisplayRotation.ROTATION_90) &&
           (rotation != DisplayRotation.ROTATION_180) &&
           (rotation != DisplayRotation.ROTATION_270)) {
            throw new IllegalArgumentException("The display rotation could not been set, because the passed value \"" + rotation + "\" is invalid.");
        }

        this.displayRotation = rotation;
    }

    /**
     * Sets the {@link DisplayRotation} which the passed locked {@link DisplayOrientationType} implies for the natural orientation of the display.
     *
     * @param orientation the locked {@link DisplayOrientationType}
     */
    public final void setStaticDisplayOrientation(DisplayOrientationType orientation) {
        if(orientation == null) {
            throw new ArgumentNullException();
        }

        // On a display whose natural orientation is landscape, landscape is the unrotated one; a
        // square display is treated like a portrait one, as ExtendedDisplay.getOrientation does.
        boolean isNaturalLandscape = this.display.getNaturalOrientation() == DisplayOrientationType.LANDSCAPE;
        DisplayRotation rotation;
        switch(orientation) {
            case LANDSCAPE:
                rotation = isNaturalLandscape ? DisplayRotation.ROTATION_0 : DisplayRotation.ROTATION_90;
                break;
            case PORTRAIT_REVERSE:
                rotation = isNaturalLandscape ? DisplayRotation.ROTATION_90 : DisplayRotation.ROTATION_180;
                break;
            case LANDSCAPE_REVERSE:
                rotation = isNaturalLandscape ? DisplayRotation.ROTATION_180 : DisplayRotation.ROTATION_270;
                break;
            default:
                // PORTRAIT and SQUARE
                rotation = isNaturalLandscape ? DisplayRotation.ROTATION_270 : DisplayRotation.ROTATION_0;
                break;
        }

        this.setDisplayRotation(rotation);
    }

    /**
     * Holds the {@link CircleCompassView}.
     */
    private CircleCompassView compassView;

    /**
     * Stores the {@link DisplayRotation}.
     */
    private DisplayRotation displayRotation;

    /**
     * Stores the {@link CompassSensorValue}.
     */
    private CompassSensorValue compassSensorValue;

    /**
     * Sets the {@link CompassSensorValue}.
     *
     * @param value the {@link CompassSensorValue}
     */
    private void setCompassSensorValue(CompassSensorValue value) {
        // The compass value must never be null, because refreshCompassView reads its fields on
        // every sensor callback without checking.
        if(value == null) {
            throw new ArgumentNullException();
        }

        this.compassSensorValue = value;
    }

    /**
     * Stores the {@link MagnetometerSensorValue}.
     */
    private MagnetometerSensorValue magnetometerSensorValue;

    /**
     * Sets the {@link MagnetometerSensorValue}.
     *
     * @param value the {@link MagnetometerSensorValue}
     */
    private void setMagnetometerSensorValue(MagnetometerSensorValue value) {
        // The magnetometer value must never be null, because refreshCompassView reads its field
        // strength array on every refresh.
        if(value == null) {
            throw new ArgumentNullException();
        }

        this.magnetometerSensorValue = value;
    }

    /**
     * Stores true or false depending on if the sensors of this fragment are running.
     */
    private boolean running;

    /**
     * Stores the registered {@link CircleCompassFragmentListener}.
     */
    private CircleCompassFragmentListener listener;

    /**
     * Stores the {@link CompassSettings}.
     */
    private CompassSettings settings;

    /**
     * Stores the {@link SharedPreferences}.
     */
    private SharedPreferences preferences;

    /**
     * Stores the {@link ExtendedGeomagneticField}.
     */
    private ExtendedGeomagneticField geomagneticField;

    /**
     * Stores true or false depending on if the {@link #geomagneticField} field is available.
     */
    private boolean isGeomagneticFieldAvailable;

    /**
     * Stores the {@link ExtendedDisplay}.
     */
    public ExtendedDisplay display;

    /**
     * Stores the {@link CompassSensor}.
     */
    private CompassSensor compassSensor;

    /**
     * Stores the {@link MagnetometerSensor}.
     */
    private MagnetometerSensor magnetometerSensor;

    /**
     * Stores the {@link FusedLocationManager}.
     */
    private FusedLocationManager locationManager;

    /**
     * Stores the {@link CompassValue}.
     */
    private CompassValue trueNorth;

    /**
     * Stores the {@link CompassValue}.
     */
    private CompassValue trueHeading;

    /**
     * Stores true or false depending on if the true north values are available.
     */
    private boolean isTrueNorthAvailable;

    /**
     * Initializes the {@link #compassSensor} field.
     */
    private void initCompassSensor() {
        SensorSamplingIntervalSettingsEntry samplingIntervalSettingEntry = this.settings.getSensorSamplingInterval();

        // Load the sensor sampling interval
        String samplingIntervalValue = samplingIntervalSettingEntry.settingsEntry.read();

        // A missing entry is an error rather than a default, so a broken settings file fails at
        // creation instead of sampling at an unknown rate.
        if(samplingIntervalValue == null) {
            throw new SettingsException("The value for the setting with the key \"" + samplingIntervalSettingEntry.getKey() + "\" could not been read, because no value was found in the settings file.");
        }

        // Create a sensor sampling interval object for the loaded value
        SensorSamplingInterval samplingInterval = SensorSamplingInterval.getByAndroidId(Integer.valueOf(samplingIntervalValue));

        // Validate the sensor sampling interval setting entry
        SensorSamplingIntervalSettingsEntry.validateValue(samplingInterval);

        // Create the sensor and add the value listener
        new CompatibleCompassCreator();
        // The application context is passed so the sensor does not hold on to the fragment's
        // activity across configuration changes.
        CompassSensor newCompassSensor = CompatibleCompassCreator.createBestCompassSensor(samplingInterval.intervalMicroseconds, this.getContext().getApplicationContext());
        // The fragment must be registered before the sensor starts, or the first readings would be
        // lost.
        newCompassSensor.addListener(this);

        // Set the new compass sensor
        this.compassSensor = newCompassSensor;
    }

    /**
     * Tries to start this fragment.
     **/
    private void tryStart() {
        // Start the sensors, if the fragment is not running at the moment
        if(!this.running) {
            // Start the compass
            if(this.compassSensor.orientationSensor.isSupported()) {
                // Only supported sensors are started, so a device without one still shows the rest
                // of the compass.
                this.compassSensor.orientationSensor.start();
            }

            // Start the magnetometer sensor
            if(this.magnetometerSensor.rawSensor.supported) {
                this.magnetometerSensor.rawSensor.start();
            }

            // Start the location requesting, if required permissions are granted
            if(this.locationManager.isSupported() && this.locationManager.isRequiredPermissionsGranted()) {
                // Location requests run only with the permission granted; otherwise true north
                // stays unavailable until onRequestPermissionsResult calls tryStart again.
                this.locationManager.startLocationRequesting();
            }

            // Set the fragment running flag to true
            this.running = true;
        }
    }

    /**
     * Tries to stop this fragment.
     */
    private void tryStop() {
        // Stop the compass
        if(this.compassSensor != null && this.compassSensor.orientationSensor.isSupported()) {
            // Each null check lets tryStop run from freeResources or a preference change even when
            // creation failed part way through.
            this.compassSensor.orientationSensor.stop();
        }

        // Stop the magnetometer sensor
        if(this.magnetometerSensor != null && this.magnetometerSensor.rawSensor.supported) {
            this.magnetometerSensor.rawSensor.stop();
        }

        // Stop the location requesting
        if(this.locationManager != null) {
            // Stopping is guarded by the same checks as starting, so it only undoes a request that
            // tryStart could have made.
            if(this.locationManager.isSupported() && this.locationManager.isRequiredPermissionsGranted()) {
                this.locationManager.stopLocationRequesting();
            }
        }

        // Set the fragment running flag to false
        this.running = false;
    }

    /**
     * Refreshes the compass view.
     */
    private void refreshCompassView() {
        // Get the compass view
        CircleCompassView view = this.compassView;

        // Read the compass values from the compass sensor
        CompassSensorValue compassSensorValue = this.compassSensorValue;

        // Until the first sensor callback this comes from a freshly created value, so NaN or
        // infinite headings are skipped and the view keeps its last needle.
        double magneticNorthHeading = compassSensorValue.magneticNorth.azimuthDegrees;

        // If the magnetic north heading value is valid
        if(!Double.isNaN(magneticNorthHeading) && !Double.isInfinite(magneticNorthHeading)) {
            // Get the display rotation
            DisplayRotation displayRotation = this.displayRotation;

            // The raw azimuth must lie in [0, 360); a value outside it is treated as a sensor
            // fault and thrown, not wrapped.
            if((magneticNorthHeading < CompassValue.AZIMUTH_DEGREES_MINIMUM) || (magneticNorthHeading >= CompassValue.AZIMUTH_DEGREES_MAXIMUM)) {
                throw new IllegalArgumentException("The azimuth degrees adjusted to the display rotation could not been calculated, because the passed azimuth degrees \"" + magneticNorthHeading + "\" are invalid.");
            }

            // The rotation is set during creation, so a null here means refresh ran before
            // onCreateDelegate finished.
            if(displayRotation == null) {
                throw new ArgumentNullException();
            }

            // Adjust the magnetic north heading by the display rotation
            magneticNorthHeading = CompassValue.addAzimuthDegrees(magneticNorthHeading, -displayRotation.rotationDegrees);

            // Calculate the magnetic heading
            double magneticHeadingDegrees = CompassValue.calcHeading(magneticNorthHeading);

            // Set the true compass values
            float geomagneticDeclinationDegrees = this.geomagneticField.geomagneticField.getDeclination();
            // These zeros are shown only while isTrueNorthAvailable is false, which tells the view
            // to hide the true north needle.
            double trueNorthValueDegrees = 0;
            double trueNorthHeadingDegrees = 0;
            boolean isTrueNorthAvailable = false;

            // If the geomagnetic declination value is valid and available
            if((this.isGeomagneticFieldAvailable) && (!Float.isInfinite(geomagneticDeclinationDegrees)) && (!Float.isNaN(geomagneticDeclinationDegrees))) {
                // Declination is added with its sign reversed. For example, magnetic 10 and
                // declination +3 give true north 7, and magnetic 1 with declination +3 wraps to
                // 358.
                double declinationDegrees = geomagneticDeclinationDegrees;

                // The rotated heading is checked again because addAzimuthDegrees must keep its
                // result in [0, 360) for the true north step.
                if((magneticNorthHeading < CompassValue.AZIMUTH_DEGREES_MINIMUM) || (magneticNorthHeading >= CompassValue.AZIMUTH_DEGREES_MAXIMUM)) {
                    throw new IllegalArgumentException("The true azimuth degrees could not been calculated, because the passed magnetic azimuth degrees \"" + magneticNorthHeading + "\" are invalid.");
                }

                // Declination beyond ±180 cannot come from a real field model and is rejected
                // instead of being wrapped.
                if((declinationDegrees < -180.0) || (declinationDegrees > 180.0)) {
                    throw new IllegalArgumentException("The true azimuth degrees could not been calculated, because the passed geomagnetic declination degrees \"" + declinationDegrees + "\" are invalid.");
                }

                // Calculate the true north values
                trueNorthValueDegrees = CompassValue.addAzimuthDegrees(magneticNorthHeading, -declinationDegrees);
                trueNorthHeadingDegrees = CompassValue.calcHeading(trueNorthValueDegrees);
                isTrueNorthAvailable = true;
            }

            // Update the true north available field
            this.isTrueNorthAvailable = isTrueNorthAvailable;

            // Apply the data to the compass view
            view.setMagneticNorth(magneticNorthHeading);
            // All values are set before refresh so one redraw shows a consistent set of needles.
            view.setMagneticHeading(magneticHeadingDegrees);
            view.setTrueNorth(trueNorthValueDegrees);
            view.setTrueHeading(trueNorthHeadingDegrees);
            view.setCompassAccuracy(compassSensorValue.accuracy);
            view.setTrueNorthAvailable(isTrueNorthAvailable);
        }

        // Read the magnetometer values from the magnetometer sensor
        MagnetometerSensorValue magnetometerSensorValue = this.magnetometerSensorValue;
        // The field strength is drawn on every refresh, even when the heading is invalid, so it
        // updates on its own.
        MagneticFieldStrength magneticFieldStrength = magnetometerSensorValue.magneticFieldStrength;

        // Calculate the magnetic field strength value and set it at the compass view if it is valid
        float x = magneticFieldStrength.magneticFieldStrengthMicroTesla[0];
        float y = magneticFieldStrength.magneticFieldStrengthMicroTesla[1];
        float z = magneticFieldStrength.magneticFieldStrengthMicroTesla[2];

        // The magnitude of the vector is the Euclidean norm of its three axes; for example, axes
        // 30, 40 and 0 µT give 50 µT.
        double magneticFieldStrengthMicroTesla = Math.sqrt((x * x) + (y * y) + (z * z));

        if(!Double.isNaN(magneticFieldStrengthMicroTesla) && !Double.isInfinite(magneticFieldStrengthMicroTesla)) {
            view.setMagneticFieldStrengthMicroTesla(magneticFieldStrengthMicroTesla);
            view.setMagneticFieldStrengthAccuracy(magnetometerSensorValue.accuracy);
        }

        // Refresh the compass view
        view.refresh();
    }

    /**
     * Shows a dialog which indicates the permission from the user which is needed to perform some kind of task which requires the location permission.
     */
    private void showLocationPermissionNeededDialog() {
        // Create the dialog
        String title = this.getString(R.string.fragment_circle_compass_dialog_permission_needed_title);
        String message = this.getString(R.string.fragment_circle_compass_dialog_permission_needed_message);

        RequestPermissionDialogListener dialogListener = new RequestPermissionDialogListener() {
            @Override
            public final void onRequestPermissionDialogRequestPermissions() {
                // This asks for the location manager's own permission list, whose result arrives
                // in onRequestPermissionsResult.
                CircleCompassFragment.this.requestPermissions(CircleCompassFragment.this.locationManager.getRequiredPermissions().toArray(new String[0]), 0);
            }
        };

        RequestPermissionsDialog permissionDialog = new RequestPermissionsDialog(title, message, this.getContext());
        permissionDialog.listener = dialogListener;
        permissionDialog.show();
    }

    /**
     * Toggles the needle type.
     */
    private void toggleNeedleType() {
        // Check supported
        FusedLocationManager locationManager = this.locationManager;

        // Without a location provider true north can never be computed, so the user gets a message
        // instead of a toggle.
        if(locationManager.isSupported()) {
            // Check permission granted
            if(locationManager.isRequiredPermissionsGranted()) {
                // Read the current needle type
                CircleCompassView compassView = this.compassView;

                CircleCompassNeedleType needleType = compassView.getVisibleNeedleType();

                // If magnetic north is visible
                if(needleType == CircleCompassNeedleType.MAGNETIC_NORTH_NEEDLE) {
                    // Set the needle type to true north
                    if(this.isTrueNorthAvailable) {
                        // The needle switches only when a declination is known; otherwise a dialog
                        // explains that no coordinates were measured.
                        compassView.setVisibleNeedleType(CircleCompassNeedleType.TRUE_NORTH_NEEDLE);

                        // Refresh the compass view
                        compassView.refresh();
                    } else {
                        // Show the dialog window which indicates that the true north needle could not been shown, because the true north direction could not been measured
                        new SwitchCompassNeedleFailedNoCoordinatesDialog(this.getContext()).show();
                    }
                } else if(needleType == CircleCompassNeedleType.TRUE_NORTH_NEEDLE) {
                    // Set the needle type to magnetic north
                    compassView.setVisibleNeedleType(CircleCompassNeedleType.MAGNETIC_NORTH_NEEDLE);

                    // Refresh the compass view
                    compassView.refresh();
                } else {
                    // Only the two enum values are handled, so a null or new needle type fails
                    // loudly.
                    throw new RuntimeException("The circle compass view needle click could not been processed, because the current visible needle type \"" + needleType + "\" is invalid.");
                }
            } else {
                this.showLocationPermissionNeededDialog();
            }
        } else {
            // Create and show the dialog message
            String title = this.getString(R.string.fragment_circle_compass_dialog_switch_needle_type_failed_missing_coordinates_title);
            String message = this.getString(R.string.fragment_circle_compass_dialog_switch_needle_type_failed_missing_coordinates_message);

            MessageDialog dialog = new MessageDialog(title, message, this.getActivity());
            dialog.show();
        }
    }

    @Override
    protected final void onCreateDelegate() {
        // Register for the context menu
        this.setHasOptionsMenu(true);

        // Initialize the settings
        this.settings = new CompassSettings(this.getContext().getApplicationContext());

        // Initialize and register a listener for the preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getContext().getApplicationContext());

        // Without preferences the sampling-interval change listener could never be registered.
        if(preferences == null) {
            throw new RuntimeException("The circle compass fragment could not been created, because the default shared preferences could not been retrieved.");
        }

        preferences.registerOnSharedPreferenceChangeListener(this);

        this.preferences = preferences;

        // Initialize the true compass values
        this.trueNorth = new CompassValue();
        this.trueHeading = new CompassValue();
        this.isTrueNorthAvailable = false;

        // Initialize the compass values
        this.setCompassSensorValue(new CompassSensorValue());

        // Initialize the magnetometer sensor values
        this.setMagnetometerSensorValue(new MagnetometerSensorValue());

        // Initialize the running field
        this.running = false;

        // Initialize the listeners field
        this.listener = null;

        // Initialize the geomagnetic field object
        Location initialLocation = new Location(LocationManagerType.UNKNOWN.name);
        // This placeholder location keeps the field non-null before the first fix, and
        // isGeomagneticFieldAvailable stays false until a real location arrives.
        this.geomagneticField = new ExtendedGeomagneticField(initialLocation);
        this.isGeomagneticFieldAvailable = false;

        // Initialize the display object
        this.display = new ExtendedDisplay(this.getContext().getApplicationContext());

        // Initialize the compass rotation
        DisplayRotation displayRotation = this.display.getRotation();
        // The rotation is read only once at creation, so a rotation change depends on the fragment
        // being recreated.
        this.setDisplayRotation(displayRotation);

        // Initialize the compass sensor
        this.initCompassSensor();

        // Initialize the magnetometer sensor
        MagnetometerSensor magnetometerSensor = new MagnetometerSensor(SensorSamplingInterval.BIG, this.getContext().getApplicationContext());
        magnetometerSensor.addListener(this);

        this.magnetometerSensor = magnetometerSensor;

        // Initialize the fused location manager
        Context applicationContext = this.getContext().getApplicationContext();
        GpsLocationManager gpsLocationManager = new GpsLocationManager(applicationContext);
        NetworkLocationManager networkLocationManager = new NetworkLocationManager(applicationContext);
        FusedLocationManager locationManager = new FusedLocationManager(applicationContext);
        // GPS and network providers are combined so true north can come from whichever one
        // delivers a fix.
        locationManager.addLocationManager(gpsLocationManager);
        locationManager.addLocationManager(networkLocationManager);
        locationManager.addListener(this);

        this.locationManager = locationManager;
    }

    @Override
    protected final View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container) {
        // Inflate the compass view
        CircleCompassView circleCompassView = (CircleCompassView)inflater.inflate(R.layout.fragment_circle_compass, container, false);
        // The listener is set before the null check below, so a null view throws
        // NullPointerException there and never reaches it.
        circleCompassView.setListener(this);

        if(circleCompassView == null) {
            throw new ArgumentNullException();
        }

        // Set the compass view
        this.compassView = circleCompassView;

        // Refresh the view
        this.refreshCompassView();

        // Return the compass view
        return circleCompassView;
    }

    @Override
    protected final void onAttachDelegate(Activity activity) {
        super.onAttachDelegate(activity);

        // Listener registration
        if(activity instanceof CircleCompassFragmentListener) {
            // An activity that does not implement the interface simply leaves the listener null.
            this.listener = (CircleCompassFragmentListener)activity;
        }
    }

    @Override
    protected final void onDetachDelegate() {
        super.onDetachDelegate();

        // Set the listener field to null
        this.listener = null;
    }

    @Override
    protected final void onResumeDelegate() {
        // Sensors and location run only while the fragment is resumed, which limits battery use.
        this.tryStart();
    }

    @Override
    protected final void onPauseDelegate() {
        this.tryStop();
    }

    @Override
    protected final void freeResources() {
        // Stop the compass sensor
        this.tryStop();

        // Unregister the preferences listener
        if(preferences != null) {
            // This is unregistered on release so the preferences do not keep calling back into a
            // destroyed fragment.
            this.preferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    protected final void onCreateOptionsMenuDelegate(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenuDelegate(menu, inflater);

        // Add the menu
        inflater.inflate(R.menu.menu_fragment_circle_compass, menu);
    }

    @Override
    protected final boolean onOptionsItemSelectedDelegate(MenuItem item) {
        // The base class result is kept so items it handled are still reported as handled.
        boolean handled = super.onOptionsItemSelectedDelegate(item);

        if(item.getItemId() == R.id.menu_item_fragment_circle_compass_needle_type_toggle) {
            this.toggleNeedleType();

            // Item selected was handled
            handled = true;
        }

        // Return the result
        return handled;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            // Request code 0 restarts the sensors so location requesting begins once permission is
            // granted. tryStart does nothing while running is true, so a grant received while
            // running starts nothing.
            case 0:
                this.tryStart();
                break;
        }
    }

    @Override
    public final void onCompassSensorValueReceived(CompassSensorValue compassSensorValue) {
        if(compassSensorValue == null) {
            throw new ArgumentNullException();
        }

        // Update the compass values
        this.setCompassSensorValue(compassSensorValue);

        // Refresh the compass view
        this.refreshCompassView();
    }

    @Override
    public final void onMagnetometerSensorValueReceived(MagnetometerSensor sensor, MagnetometerSensorValue sensorValue) {
        if(sensorValue == null) {
            throw new ArgumentNullException();
        }

        // Update the magnetometer values
        this.setMagnetometerSensorValue(sensorValue);

        // Refresh the compass view
        this.refreshCompassView();
    }

    @Override
    public final void onProviderLocationManagerLocationChanged(LocationManagerInterface locationManager, Location location) {
        // Update the geomagnetic field information
        this.geomagneticField = new ExtendedGeomagneticField(location);
        // Any fix, whatever its provider, makes true north available from the next refresh on.
        this.isGeomagneticFieldAvailable = true;

        // Refresh the compass view
        this.refreshCompassView();
    }

    @Override
    public final void onProviderLocationManagerStatusChanged(LocationManagerInterface locationManager, LocationManagerRunningStatus status) {
        // Do nothing
    }

    @Override
    public final void onProviderLocationManagerProviderStatusChanged(LocationManagerInterface locationManager, boolean enabled) {
        // Do nothing
    }

    @Override
    public final void onCircleCompassViewTopSectionClicked() {
        // Check supported
        FusedLocationManager locationManager = this.locationManager;

        if(locationManager.isSupported()) {
            // Check permission granted
            if(locationManager.isRequiredPermissionsGranted()) {
                // A low compass accuracy warning takes priority over opening the location settings
                // once true north is known.
                if(this.isTrueNorthAvailable && (this.compassSensorValue.accuracy == SensorAccuracy.LOW)) {
                    // Show the warning dialog which indicates the low compass sensor accuracy
                    new LowCompassSensorAccuracyWarningDialog(this.getActivity()).show();
                } else {
                    // Open the location settings, if they are supported
                    Context context = this.getContext();
                    LocationSettingsActivityUtilities utilities = new LocationSettingsActivityUtilities(context);

                    if(utilities.settingsActivitySupported) {
                        utilities.open();
                    } else {
                        String titleText = context.getString(R.string.fragment_circle_compass_dialog_location_settings_not_supported_dialog_title);
                        String messageText = context.getString(R.string.fragment_circle_compass_dialog_location_settings_not_supported_dialog_message);
                        MessageDialog dialog = new MessageDialog(titleText, messageText, context);
                        dialog.show();
                    }
                }
            } else {
                this.showLocationPermissionNeededDialog();
            }
        } else {
            // Create and show the dialog message
            String title = this.getString(R.string.fragment_circle_compass_dialog_true_north_not_supported_title);
            String message = this.getString(R.string.fragment_circle_compass_dialog_true_north_not_supported_message);

            MessageDialog dialog = new MessageDialog(title, message, this.getActivity());
            dialog.show();
        }
    }

    @Override
    public final void onCircleCompassViewMiddleSectionClicked() {
        if(this.compassSensorValue.accuracy == SensorAccuracy.LOW) {
            // Show the warning dialog which indicates the low compass sensor accuracy
            new LowCompassSensorAccuracyWarningDialog(this.getActivity()).show();
        }
    }

    @Override
    public final void onCircleCompassViewBottomSectionClicked() {
        if(this.magnetometerSensorValue.accuracy == SensorAccuracy.LOW) {
            // Show the warning dialog which informs the user that the magnetometer sensor has a low accuracy
            new LowMagnetometerSensorAccuracyWarningDialog(this.getActivity()).show();
        }
    }

    @Override
    public final void onCircleCompassViewNeedleClicked() {
        this.toggleNeedleType();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a sampling-interval change rebuilds the compass sensor, because the interval is
        // fixed when the sensor is created.
        if(key.equals(this.settings.getSensorSamplingInterval().getKey())) {
            // Stop the compass sensor
            boolean isRunning = this.running;
            this.tryStop();

            // Change the sampling interval
            this.initCompassSensor();

            // Restart the compass
            if(isRunning) {
                this.tryStart();
            }
        }
    }
}
