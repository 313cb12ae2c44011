#!/usr/bin/env python3
"""Stand-in for the app's server (not the real one; the real server can't be had here).

A small program that serves, on loopback only, every endpoint the app calls, from in-memory data
that it loads at start from data.json beside it (users with company and password, customers,
sites, jobs with tasks and templates, resources, product templates, time sheets, files, ...).
Nothing is written back to the file: each start begins from it again.

    python3 stubs/server/server.py [--port 8080] [--data stubs/server/data.json]

It prints "listening on http://127.0.0.1:<port>/api/" once ready (--port 0 takes a free port).
Point the app at that URL with the system property jobflow.server (see README.md).

Registering a device checks the credentials ("login" is "<username>|<company>") and issues a
token; every other endpoint wants "Authorization: Bearer <token>" and answers 401 without it.
Refused credentials get 403. Dates in data.json may be written "@today", "@today+2 08:00" or
"@today-1 16:30" (UTC); they are resolved when the data is loaded.
"""
import argparse
import datetime
import email.parser
import email.policy
import json
import os
import re
import secrets
import sys
import threading
import uuid as uuidlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()
DB = {}
DEVICES = {}   # device uuid -> {uuid, key, deviceId, userId, firebaseId, deviceInfo}
TOKENS = {}    # token -> device uuid
APPLIED = set()  # action uuids already applied (a batch may be sent again)


class HttpError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status = status


# ---------------------------------------------------------------- data

def now_iso():
    return datetime.datetime.now(datetime.timezone.utc).replace(microsecond=0).isoformat().replace("+00:00", "Z")


def resolve_dates(value):
    if isinstance(value, dict):
        return {k: resolve_dates(v) for k, v in value.items()}
    if isinstance(value, list):
        return [resolve_dates(v) for v in value]
    if isinstance(value, str):
        m = re.fullmatch(r"@today([+-]\d+)?(?: (\d\d):(\d\d))?", value)
        if m:
            day = datetime.datetime.now(datetime.timezone.utc).date() + datetime.timedelta(days=int(m.group(1) or 0))
            return "%sT%s:%s:00Z" % (day.isoformat(), m.group(2) or "00", m.group(3) or "00")
    return value


def load(path):
    with open(path, encoding="utf-8") as f:
        data = resolve_dates(json.load(f))
    for kind in ("users", "customers", "addresses", "coordinates", "contacts", "resources", "resourceMeters",
                 "jobTemplates", "jobTaskTemplates", "taskTemplates", "jobs", "tasks", "assignments",
                 "productTemplates", "products", "productQuantities", "healthAndSafety", "timeSheets", "files",
                 "comments", "activityLogs", "sprays", "weatherReports", "loadWeights", "meterReports",
                 "actuals", "actionLogs"):
        data.setdefault(kind, [])
    for f in data["files"]:
        f["_bytes"] = f.pop("content", "").encode("utf-8")
        f["size"] = len(f["_bytes"])
    DB.clear()
    DB.update(data)


def next_id(kind, key="id"):
    return max([int(x.get(key) or 0) for x in DB[kind]] + [0]) + 1


def find(kind, **match):
    for item in DB[kind]:
        if all(str(item.get(k)) == str(v) for k, v in match.items()):
            return item
    return None


def get(kind, **match):
    item = find(kind, **match)
    if item is None:
        raise HttpError(404, "%s not found" % kind)
    return item


def public(item):
    return {k: v for k, v in item.items() if not k.startswith("_")}


def to_instant(text):
    """An ISO date-time with offset (or a bare date) as a UTC instant string."""
    if not text:
        return None
    try:
        t = datetime.datetime.fromisoformat(text.replace("Z", "+00:00"))
    except ValueError:
        return None
    if t.tzinfo is None:
        t = t.replace(tzinfo=datetime.timezone.utc)
    return t.astimezone(datetime.timezone.utc).replace(microsecond=0).isoformat().replace("+00:00", "Z")


def day_of(instant):
    return instant[:10] if instant else None


def page(items, query, default_limit=100):
    limit = int(query.get("limit", [default_limit])[0])
    num = int(query.get("pageNum", [0])[0])
    total = len(items)
    return {"total": total, "totalPages": max(1, -(-total // limit)) if limit else 1, "limit": limit,
            "pageNum": num, "items": items[num * limit:(num + 1) * limit]}


# ---------------------------------------------------------------- JSON as the app reads it

def task_for(value):
    if value.get("taskUuid"):
        return find("tasks", uuid=value["taskUuid"])
    if value.get("taskId"):
        return find("tasks", id=value["taskId"])
    return None


def task_resources(task):
    return [a["resourceId"] for a in DB["assignments"] if a["taskId"] == task["id"]]


def task_json(task):
    out = public(task)
    out["assignedResources"] = task_resources(task)
    return out


def address_json(address):
    return public(address)


def address_text(address):
    return ", ".join(x for x in (address.get("address1"), address.get("address2"), address.get("suburb"),
                                 address.get("city"), address.get("postCode")) if x)


def job_json(job):
    out = {k: v for k, v in public(job).items() if k not in ("taskTemplates", "plannedStart")}
    out["properties"] = [dict(p, jobId=job["id"]) for p in job.get("properties", [])]
    customer = find("customers", id=job.get("customerId"))
    out["customerName"] = customer["name"] if customer else None
    return out


def product_json(product):
    out = {k: v for k, v in public(get("productTemplates", id=product["templateId"])).items()}
    out.update(public(product))
    return out


def assignment_json(a):
    resource = find("resources", id=a["resourceId"]) or {}
    return {"id": a["id"], "resourceId": a["resourceId"], "resourceName": resource.get("name"),
            "resourceShortName": resource.get("description"), "resourceType": resource.get("type")}


def online_job(job):
    tasks = sorted((t for t in DB["tasks"] if t.get("jobId") == job["id"] and not t.get("archived")),
                   key=lambda t: t.get("taskOrder") or 0)
    return {
        "id": str(job["id"]), "uuid": job["uuid"], "code": job.get("code"), "name": job.get("name"),
        "notes": job.get("notes"), "size": job.get("size"), "sizeUnit": job.get("sizeUnit"),
        "addresses": [{"address": address_json(get("addresses", id=ja["addressId"])), "jobAddress": ja}
                      for ja in job.get("addresses", [])],
        "taskTemplates": [{"id": t["id"], "name": t["name"]} for t in DB["jobTaskTemplates"]
                          if t["id"] in job.get("taskTemplates", [])],
        "properties": job_json(job)["properties"],
        "tasks": [{"id": t["id"], "name": t.get("name"), "plannedStart": t.get("plannedStart"),
                   "estimatedSize": t.get("estimatedQuantity"), "unit": t.get("unit"),
                   "complete": bool(t.get("taskComplete")),
                   "assignedResources": [assignment_json(a) for a in DB["assignments"] if a["taskId"] == t["id"]]}
                  for t in tasks],
    }


def addresses_bundle(address_ids, job=None):
    addresses = [get("addresses", id=i) for i in address_ids]
    joins = []
    if job:
        for ja in job.get("addresses", []):
            address = get("addresses", id=ja["addressId"])
            joins.append({"jobId": job["id"], "addressId": ja["addressId"], "siteType": ja.get("siteType"),
                          "rank": ja.get("rank"), "note": ja.get("notes"), "addressString": address_text(address)})
    return {"addresses": [address_json(a) for a in addresses],
            "coordinates": [c for c in DB["coordinates"] if c["addressId"] in address_ids],
            "jobAddresses": joins}


# ---------------------------------------------------------------- the user's own work

def my_tasks(user, day_from=None, day_to=None):
    out = []
    for task in DB["tasks"]:
        if task.get("archived") or user.get("resourceId") not in task_resources(task):
            continue
        day = day_of(task.get("plannedStart"))
        if day and ((day_from and day < day_from) or (day_to and day > day_to)):
            continue
        out.append(task)
    return out


def my_jobs(tasks):
    ids = {t.get("jobId") for t in tasks}
    return [j for j in DB["jobs"] if j["id"] in ids and not j.get("archived")]


def job_address_ids(jobs, tasks=()):
    ids = []
    for j in jobs:
        ids += [ja["addressId"] for ja in j.get("addresses", [])]
    for t in tasks:
        ids += t.get("addresses", [])
    return list(dict.fromkeys(ids))


def my_sync(user, query):
    day_from, day_to = query.get("from", [None])[0], query.get("to", [None])[0]
    tasks = my_tasks(user, day_from, day_to)
    jobs = my_jobs(tasks)
    task_ids = {t["id"] for t in tasks}
    job_ids = {j["id"] for j in jobs}
    address_ids = job_address_ids(jobs, tasks)
    addresses = [get("addresses", id=i) for i in address_ids]
    contact_ids = {c["contactId"] for a in addresses for c in a.get("contacts", [])}
    resource_ids = {user.get("resourceId")} | {r for t in tasks for r in task_resources(t)}

    def of_tasks(kind):
        return [public(x) for x in DB[kind] if x.get("taskId") in task_ids]

    return {
        "syncTime": now_iso(),
        "jobs": [job_json(j) for j in jobs],
        "tasks": [task_json(t) for t in tasks],
        "addresses": [address_json(a) for a in addresses],
        "coordinates": [c for c in DB["coordinates"] if c["addressId"] in address_ids],
        "contacts": [c for c in DB["contacts"] if c["id"] in contact_ids],
        "resources": [r for r in DB["resources"] if r["id"] in resource_ids],
        "productRecommendations": [product_json(p) for p in DB["products"]
                                   if p.get("taskId") in task_ids or (p.get("taskId") is None and p.get("jobId") in job_ids)],
        "healthAndSafety": [h for h in DB["healthAndSafety"] if h.get("userId") in (0, None, user["id"])],
        "jobComments": [public(c) for c in DB["comments"] if c.get("jobId") in job_ids or c.get("taskId") in task_ids],
        "sprays": of_tasks("sprays"),
        "weatherReports": of_tasks("weatherReports"),
        "loadWeights": of_tasks("loadWeights"),
        "tallaLix": [m for m in DB["resourceMeters"] if m["resourceId"] in resource_ids],
        "activityLogs": of_tasks("activityLogs"),
        "productQuantities": of_tasks("productQuantities"),
    }


# ---------------------------------------------------------------- changes

def with_task(value):
    """Fills taskId, taskUuid and jobId from whichever of them the app sent."""
    task = task_for(value)
    if task:
        value["taskId"], value["taskUuid"] = task["id"], task["uuid"]
        if value.get("jobId") is None:
            value["jobId"] = task.get("jobId")
    return value


def upsert(kind, value, user=None):
    """Stores an entity the app made, keyed by its uuid; the server gives it an id."""
    value = with_task(dict(value))
    old = find(kind, uuid=value["uuid"]) if value.get("uuid") else None
    if old:
        value["id"] = old["id"]
        old.clear()
        old.update(value)
        return old
    value["id"] = next_id(kind)
    if value.get("uuid") is None:
        value["uuid"] = str(uuidlib.uuid4())
    DB[kind].append(value)
    return value


def add_comment(user, value):
    value = with_task(dict(value))
    return upsert("comments", {
        "uuid": value.get("uuid") or str(uuidlib.uuid4()), "comment": value.get("comment"),
        "authorId": user["id"], "author": user["name"],
        "createdAt": value.get("createdAt") or value.get("createdTimestamp") or now_iso(),
        "taskId": value.get("taskId"), "taskUuid": value.get("taskUuid"), "jobId": value.get("jobId")})


def finish_task(value):
    task = task_for(value)
    if task is None:
        raise HttpError(404, "task not found")
    record = upsert("actuals", dict(value, uuid=value.get("uuid") or str(uuidlib.uuid4())))
    if value.get("complete"):
        task["taskComplete"] = value.get("createdAt") or now_iso()
    return record


def report_meter(value):
    meter = get("resourceMeters", id=value["resourceMeterId"])
    meter["currentValue"] = value.get("value")
    meter["lastReported"] = value.get("timestamp") or now_iso()
    return upsert("meterReports", value)


def save_time_sheet(user, value):
    value = dict(value, userId=user["id"])
    value.setdefault("status", "NEW")
    value.pop("locallyCreated", None)
    return upsert("timeSheets", value)


def new_task(job, template, planned_start, address_ids):
    task = {"id": next_id("tasks"), "uuid": str(uuidlib.uuid4()), "jobId": job["id"] if job else None,
            "name": template.get("name"), "unit": template.get("unit"), "cardType": template.get("cardType"),
            "plannedStart": planned_start, "addresses": address_ids, "notes": None, "taskComplete": None,
            "taskOrder": 1 + len([t for t in DB["tasks"] if job and t.get("jobId") == job["id"]])}
    DB["tasks"].append(task)
    return task


def assign(task_id, resource_id):
    get("tasks", id=task_id)
    get("resources", id=resource_id)
    existing = find("assignments", taskId=task_id, resourceId=resource_id)
    if existing:
        return existing
    a = {"id": next_id("assignments"), "taskId": int(task_id), "resourceId": int(resource_id)}
    DB["assignments"].append(a)
    return a


def docket(user, value):
    template = get("taskTemplates", id=value["taskTemplateId"])
    task = new_task(None, template, to_instant(value.get("start")) or now_iso(),
                    [value["addressId"]] if value.get("addressId") else [])
    if value.get("taskUuid"):
        task["uuid"] = value["taskUuid"]
    task["notes"] = value.get("locationString")
    for resource_id in [user.get("resourceId")] + list(value.get("resources") or []):
        if resource_id is not None:
            assign(task["id"], resource_id)
    return task


def apply_action(user, action):
    kind, value = action.get("type"), action.get("value")
    if kind == "Comment":
        add_comment(user, value)
    elif kind == "ActivityLog":
        upsert("activityLogs", dict(value, locallyCreated=False))
    elif kind == "Actuals":
        finish_task(value)
    elif kind == "TimeSheet":
        save_time_sheet(user, value)
    elif kind == "WeatherReport":
        upsert("weatherReports", dict(value, locallyCreated=False))
    elif kind == "Spray":
        upsert("sprays", value)
    elif kind == "LoadWeight":
        upsert("loadWeights", dict(value, locallyCreated=False))
    elif kind == "ProductQuantity":
        upsert("productQuantities", value)
    elif kind == "DeleteProductQuantity":
        DB["productQuantities"] = [q for q in DB["productQuantities"] if q.get("uuid") != value]
    elif kind == "ResourceMeterReport":
        report_meter(value)
    elif kind == "DocketRequest":
        docket(user, value)
    else:
        raise HttpError(400, "unknown action type %r" % kind)


def post_action_log(user, batch_uuid, actions):
    applied = 0
    for action in actions:
        key = action.get("uuid")
        if key in APPLIED:
            continue
        apply_action(user, action)
        APPLIED.add(key)
        applied += 1
    log = {"id": next_id("actionLogs"), "uuid": batch_uuid, "userId": user["id"], "actions": applied}
    DB["actionLogs"].append(log)
    return {"actionLogId": log["id"], "success": True}


# ---------------------------------------------------------------- search

def matches(query, fields):
    """A query is words and field clauses such as +phase:(NEW OR BOOKED) +(pump); every word
    must appear in one of the fields, every clause must hold."""
    query = query or ""
    for name, values in re.findall(r"(\w+):\(([^)]*)\)", query):
        wanted = {v.strip().lower() for v in values.split(" OR ")}
        if str(fields.get(name) or "").lower() not in wanted:
            return False
    rest = re.sub(r"\w+:\([^)]*\)", " ", query)
    words = [w for w in re.split(r"[\s+()]+", rest.lower()) if w and w not in ("or", "and")]
    text = " ".join(str(v) for v in fields.values() if v is not None).lower()
    return all(w in text for w in words)


def hits(kind, objects, query):
    items = [{"@type": kind, "id": oid, "object": obj, "score": 1.0, "highlights": []}
             for oid, obj in objects if matches(query.get("q", [""])[0], obj)]
    result = page(items, query, 20)
    result.update({"maxScore": 1.0 if items else 0.0, "searchTime": 1})
    return result


def site_object(a):
    contact = next((get("contacts", id=c["contactId"]) for c in a.get("contacts", []) if c.get("primary")), None)
    return {"name": a.get("name"), "code": a.get("uuid"), "details": a.get("notes"), "address": address_text(a),
            "contact": contact and contact["name"], "email": contact and contact.get("email"),
            "phone": contact and contact.get("phone"), "mobile": contact and contact.get("mobile")}


def job_object(j):
    customer = find("customers", id=j.get("customerId")) or {}
    tasks = [t for t in DB["tasks"] if t.get("jobId") == j["id"]]
    done = len([t for t in tasks if t.get("taskComplete")])
    first = get("addresses", id=j["addresses"][0]["addressId"]) if j.get("addresses") else {}
    return {"name": j.get("name"), "code": j.get("code"), "details": j.get("notes"), "size": j.get("size"),
            "sizeUnit": j.get("sizeUnit"), "phase": j.get("phase"), "progress": "%d/%d" % (done, len(tasks)),
            "type": (find("jobTemplates", id=j.get("templateId")) or {}).get("name"), "address": address_text(first),
            "customerName": customer.get("name"), "tradingName": customer.get("tradingName"),
            "invoiceNumber": j.get("invoiceNumber"), "customerOrder": j.get("customerOrder"),
            "date": j.get("plannedStart"), "email": customer.get("email"), "phone": customer.get("phone"),
            "mobile": customer.get("mobile")}


def customer_object(c):
    default = next((l["addressId"] for l in c.get("addresses", []) if l.get("isDefault")), None)
    return {"name": c.get("name"), "code": c.get("code"), "details": c.get("notes"), "tradingName": c.get("tradingName"),
            "contact": c.get("contact"), "address": address_text(get("addresses", id=default)) if default else None,
            "active": c.get("active"), "email": c.get("email"), "phone": c.get("phone"), "mobile": c.get("mobile")}


def resource_object(r):
    return {"name": r.get("name"), "code": r.get("uuid"), "details": r.get("description"), "type": r.get("type"),
            "subType": r.get("subType"), "fullName": r.get("description") or r.get("name")}


def search(query):
    kind = query.get("type", [""])[0]
    if kind == "site":
        return hits("site", [(a["id"], site_object(a)) for a in DB["addresses"] if not a.get("archived")], query)
    if kind == "job":
        return hits("job", [(j["id"], job_object(j)) for j in DB["jobs"] if not j.get("archived")], query)
    raise HttpError(400, "unknown search type")


# ---------------------------------------------------------------- files

def file_json(f):
    return {k: v for k, v in public(f).items() if k not in ("localFilePath",)}


def upload(user, query, content_type, body, job, task=None):
    message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
        b"Content-Type: " + content_type.encode("latin-1") + b"\r\n\r\n" + body)
    part = next((p for p in message.iter_parts() if p.get_param("name", header="content-disposition") == "file"), None)
    if part is None:
        raise HttpError(400, "no file part")
    data = part.get_payload(decode=True) or b""
    q = lambda name, default=None: query.get(name, [default])[0]
    record = {
        "id": next_id("files"), "fileId": next_id("files", "fileId"), "uuid": q("uuid") or str(uuidlib.uuid4()),
        "fileUuid": q("fileUUid") or str(uuidlib.uuid4()), "fileName": part.get_filename() or "file",
        "contentType": part.get_content_type(), "description": q("description"), "size": len(data),
        "jobId": job["id"] if job else None, "taskId": task and task["id"], "taskUuid": task and task["uuid"],
        "includeOnMobile": q("includeOnMobile", "true") == "true",
        "includeWithInvoice": q("includeWithInvoice", "false"), "_bytes": data,
    }
    old = find("files", uuid=record["uuid"])
    if old:
        DB["files"].remove(old)
    DB["files"].append(record)
    return file_json(record)


def files_of_my_jobs(user, query, address_files):
    phases = {p.upper() for p in query.get("phases", [])}
    tasks = my_tasks(user, query.get("from", [None])[0], query.get("to", [None])[0])
    jobs = [j for j in my_jobs(tasks) if not phases or (j.get("phase") or "").upper() in phases]
    mobile_only = query.get("includeOnMobileOnly", ["false"])[0] == "true"
    if address_files:
        ids = set(job_address_ids(jobs))
        chosen = [f for f in DB["files"] if f.get("addressId") in ids]
    else:
        ids = {j["id"] for j in jobs}
        chosen = [f for f in DB["files"] if f.get("addressId") is None and f.get("jobId") in ids]
    return [file_json(f) for f in chosen if not mobile_only or f.get("includeOnMobile", True)]


# ---------------------------------------------------------------- device accounts

def user_json(user):
    return {k: v for k, v in user.items() if k not in ("password", "company")}


def check_login(login, password):
    username, _, company = (login or "").partition("|")
    for user in DB["users"]:
        if user["username"] == username and user["password"] == password and \
                (not company or user["company"].lower() == company.lower()) and not user.get("isSuspended"):
            return user
    raise HttpError(403, "credentials refused")


def issue_token(device):
    for token in [t for t, d in TOKENS.items() if d == device["uuid"]]:
        del TOKENS[token]
    token = secrets.token_hex(24)
    TOKENS[token] = device["uuid"]
    return token


def register(body):
    user = check_login(body.get("login"), body.get("password"))
    device = {"uuid": str(uuidlib.uuid4()), "key": secrets.token_hex(16), "deviceId": body.get("deviceId"),
              "userId": user["id"], "firebaseId": body.get("firebaseId"), "deviceInfo": body.get("deviceInfo")}
    DEVICES[device["uuid"]] = device
    user["lastLoggedIn"] = now_iso()
    return {"key": device["key"], "token": issue_token(device), "uuid": device["uuid"], "user": user_json(user)}


def login(body):
    device = DEVICES.get(body.get("uuid") or "")
    if device is None or device["key"] != body.get("key"):
        # the older app saved a username and password instead of a device key and uuid
        user = check_login(body.get("key"), body.get("uuid"))
        device = {"uuid": str(uuidlib.uuid4()), "key": secrets.token_hex(16), "deviceId": body.get("deviceId"),
                  "userId": user["id"], "firebaseId": None, "deviceInfo": None}
        DEVICES[device["uuid"]] = device
    user = get("users", id=device["userId"])
    user["lastLoggedIn"] = now_iso()
    return {"token": issue_token(device), "user": user_json(user), "config": {}}


# ---------------------------------------------------------------- routes

def route(method, path, user, query, body, content_type, raw):
    """Answers one request; user is the token's user (None for the device endpoints)."""
    p = path[len("/api"):]
    m = lambda pattern: re.fullmatch(pattern, p)

    if method == "GET":
        if p == "/my/sync":
            return my_sync(user, query)
        if p == "/my/dockets":
            return page([public(t) for t in DB["taskTemplates"]], query)
        if p == "/job_templates":
            return page([{k: v for k, v in public(t).items() if k != "taskTemplates"} for t in DB["jobTemplates"]], query)
        if p == "/product_templates":
            return page([public(t) for t in DB["productTemplates"] if not t.get("archived")], query)
        if p == "/resources":
            types = set(query.get("type", []))
            return page([r for r in DB["resources"] if not r.get("archived") and (not types or r.get("type") in types)], query)
        if p == "/search":
            return search(query)
        if p == "/search/active_customers":
            return hits("customer", [(c["id"], customer_object(c)) for c in DB["customers"] if c.get("active")], query)
        if p == "/search/active_resources":
            return hits("resource", [(r["id"], resource_object(r)) for r in DB["resources"] if not r.get("archived")], query)
        if p == "/addresses":
            customer = get("customers", id=query.get("customerId", [""])[0])
            sites = [get("addresses", id=l["addressId"]) for l in customer.get("addresses", [])]
            return page([{"id": a["id"], "name": a.get("name"), "address": address_text(a)} for a in sites], query)
        if m(r"/customers/(\d+)/addresses"):
            customer = get("customers", id=m(r"/customers/(\d+)/addresses").group(1))
            return [{"customerId": customer["id"], "addressId": l["addressId"], "isDefault": bool(l.get("isDefault"))}
                    for l in customer.get("addresses", [])]
        if p == "/weather_report":
            return {"items": [public(x) for x in DB["weatherReports"]]}
        if p == "/load_weight":
            return {"items": [public(x) for x in DB["loadWeights"]]}
        if p == "/my/time_sheets":
            day_from, day_to = query.get("from", [""])[0], query.get("to", ["9999"])[0]
            entries = [public(e) for e in DB["timeSheets"] if e.get("userId") == user["id"]
                       and day_from <= (day_of(e.get("start")) or "") <= day_to]
            return page(sorted(entries, key=lambda e: e.get("start") or ""), query)
        if p == "/my/files":
            return files_of_my_jobs(user, query, False)
        if p == "/my/address_files":
            return files_of_my_jobs(user, query, True)
        if m(r"/files/(\d+)"):
            f = get("files", fileId=m(r"/files/(\d+)").group(1))
            return Raw(f["_bytes"], f.get("contentType") or "application/octet-stream")
        job_match = m(r"/my/jobs/(\d+)(/\w+)?")
        if job_match:
            job = get("jobs", id=job_match.group(1))
            part = job_match.group(2)
            if part is None:
                return online_job(job)
            if part == "/properties":
                return job_json(job)["properties"]
            if part == "/addresses":
                return addresses_bundle(job_address_ids([job]), job)
            if part == "/site_files":
                ids = set(job_address_ids([job]))
                return [file_json(f) for f in DB["files"] if f.get("addressId") in ids]
            if part == "/files":
                return [file_json(f) for f in DB["files"] if f.get("addressId") is None and f.get("jobId") == job["id"]]
            if part == "/products":
                kind = query.get("type", [None])[0]
                return [product_json(x) for x in DB["products"] if x.get("jobId") == job["id"]
                        and (not kind or product_json(x).get("type") == kind)]
            if part == "/notes":
                return {"jobNote": job.get("notes"), "siteNotes": [
                    {"jobId": job["id"], "siteId": ja["addressId"], "address": address_text(get("addresses", id=ja["addressId"])),
                     "joinNote": ja.get("notes"), "siteNote": get("addresses", id=ja["addressId"]).get("notes")}
                    for ja in job.get("addresses", [])]}
        if m(r"/jobs/(\d+)/comments"):
            job = get("jobs", id=m(r"/jobs/(\d+)/comments").group(1))
            return [public(c) for c in DB["comments"] if c.get("jobId") == job["id"]]
        if m(r"/my/addresses/(\d+)"):
            return addresses_bundle([get("addresses", id=m(r"/my/addresses/(\d+)").group(1))["id"]])
        if m(r"/my/addresses/(\d+)/contacts"):
            address = get("addresses", id=m(r"/my/addresses/(\d+)/contacts").group(1))
            return [get("contacts", id=c["contactId"]) for c in address.get("contacts", [])]

    if method == "POST":
        if p == "/devices/register":
            return register(body)
        if p == "/devices/login":
            return login(body)
        if p == "/devices/deregister":
            device = DEVICES.pop(body.get("uuid") or "", None)
            if device is None or device["userId"] != user["id"]:
                raise HttpError(404, "device not found")
            for token in [t for t, d in TOKENS.items() if d == device["uuid"]]:
                del TOKENS[token]
            return None
        if m(r"/action_log/([\w-]+)"):
            return post_action_log(user, m(r"/action_log/([\w-]+)").group(1), body or [])
        if p == "/comments":
            return add_comment(user, body)
        if p == "/task_actuals":
            finish_task(body)
            return body
        if p == "/activity_logs":
            return public(upsert("activityLogs", dict(body, locallyCreated=False)))
        if p == "/weather_report":
            return public(upsert("weatherReports", dict(body, locallyCreated=False)))
        if p == "/load_weight":
            return public(upsert("loadWeights", dict(body, locallyCreated=False)))
        if p == "/time_sheets":
            return public(save_time_sheet(user, body))
        if p == "/scheduler/assignments":
            return [assign(a["taskId"], a["resourceId"]) for a in body]
        if p == "/scheduler/tasks":
            changed = []
            for s in body:
                task = get("tasks", id=s["taskId"])
                task["plannedStart"] = to_instant(s.get("plannedStart"))
                changed.append(task_json(task))
            return changed
        if p == "/tasks/from_template":
            job = get("jobs", id=body["jobId"])
            template = get("jobTaskTemplates", id=body["jobTaskTemplateId"])
            return task_json(new_task(job, template, job.get("plannedStart"), job_address_ids([job])))
        if p == "/jobs/from_template":
            return new_job(body)
        if m(r"/jobs/(\d+)/files"):
            return upload(user, query, content_type, raw, get("jobs", id=m(r"/jobs/(\d+)/files").group(1)))
        if m(r"/tasks/([\w-]+)/files"):
            task = get("tasks", uuid=m(r"/tasks/([\w-]+)/files").group(1))
            return upload(user, query, content_type, raw, find("jobs", id=task.get("jobId")), task)

    if method == "PUT" and p == "/devices":
        device = DEVICES[TOKENS[user["_token"]]]
        device["firebaseId"] = body.get("firebaseId")
        return {"uuid": device["uuid"], "firebaseId": device["firebaseId"]}

    if method == "DELETE":
        if m(r"/task_assignments/(\d+)"):
            DB["assignments"].remove(get("assignments", id=m(r"/task_assignments/(\d+)").group(1)))
            return {}
        if m(r"/tasks/(\d+)"):
            task = get("tasks", id=m(r"/tasks/(\d+)").group(1))
            DB["tasks"].remove(task)
            DB["assignments"] = [a for a in DB["assignments"] if a["taskId"] != task["id"]]
            return {}

    raise HttpError(404, "no such endpoint: %s %s" % (method, path))


def new_job(body):
    template = get("jobTemplates", id=body["jobTemplateId"])
    customer_ids = body.get("customerIds") or []
    address_ids = list(body.get("addressIds") or [])
    if body.get("useDefaultSite") and customer_ids:
        customer = get("customers", id=customer_ids[0])
        address_ids += [l["addressId"] for l in customer.get("addresses", []) if l.get("isDefault")]
    for i in address_ids:
        get("addresses", id=i)
    job_id = next_id("jobs")
    job = {"id": job_id, "uuid": str(uuidlib.uuid4()), "code": "J-%d" % (1000 + job_id), "name": body.get("name"),
           "notes": body.get("description"), "customerId": customer_ids[0] if customer_ids else None,
           "size": body.get("jobSize"), "sizeUnit": body.get("jobSizeUnit"), "phase": body.get("phase") or "NEW",
           "templateId": template["id"], "taskTemplates": list(template.get("taskTemplates", [])),
           "plannedStart": to_instant(body.get("plannedStart")), "archived": None, "properties": [],
           "addresses": [{"addressId": a, "notes": None, "rank": n + 1, "siteType": "PRIMARY" if n == 0 else "SECONDARY"}
                         for n, a in enumerate(dict.fromkeys(address_ids))]}
    DB["jobs"].append(job)
    return {"id": job["id"], "uuid": job["uuid"]}


class Raw:
    def __init__(self, data, content_type):
        self.data, self.content_type = data, content_type


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "JobFlowStandIn/1"

    def handle_any(self):
        status, payload = 200, None
        try:
            raw = self.read_body()
            split = urlsplit(self.path)
            path = unquote(split.path)
            query = parse_qs(split.query)
            content_type = self.headers.get("Content-Type", "")
            body = json.loads(raw) if raw and content_type.startswith("application/json") else None
            with LOCK:
                user = None
                if path not in ("/api/devices/register", "/api/devices/login"):
                    auth = self.headers.get_all("Authorization") or []
                    tokens = [a[7:] for a in auth if a.startswith("Bearer ")]
                    token = next((t for t in tokens if t in TOKENS), None)
                    if token is None:
                        raise HttpError(401, "a valid bearer token is needed")
                    user = dict(get("users", id=DEVICES[TOKENS[token]]["userId"]), _token=token)
                payload = route(self.command, path, user, query, body, content_type, raw)
        except HttpError as e:
            status, payload = e.status, {"message": str(e)}
        except (KeyError, ValueError, TypeError, AttributeError) as e:
            status, payload = 400, {"message": "bad request: %r" % e}
        except Exception as e:  # a fault of the stand-in itself
            status, payload = 500, {"message": "stand-in failed: %r" % e}
        if isinstance(payload, Raw):
            data, ctype = payload.data, payload.content_type
        elif payload is None:
            data, ctype = b"", None
        else:
            data, ctype = json.dumps(payload).encode("utf-8"), "application/json; charset=utf-8"
        self.send_response(status)
        if ctype:
            self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            out = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0], 16)
                chunk = self.rfile.read(size + 2)[:size]
                if size == 0:
                    return out
                out += chunk
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


def main():
    parser = argparse.ArgumentParser(description="Stand-in for the app's server, on loopback.")
    parser.add_argument("--port", type=int, default=8080, help="port on 127.0.0.1 (0 takes a free one)")
    parser.add_argument("--data", default=os.path.join(HERE, "data.json"), help="data file to load")
    args = parser.parse_args()
    load(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.daemon_threads = True
    print("listening on http://127.0.0.1:%d/api/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
